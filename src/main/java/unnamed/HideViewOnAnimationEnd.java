package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {

    public final View view;

    /**
     *
     * @param view view to hide at the end of animation
     * @param fillAfter ignored
     */
    public HideViewOnAnimationEnd(View view, boolean fillAfter) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE also frees the layout space. Android calls onAnimationEnd after a cancel too, so a
        // cancelled animation still hides the view.
        view.setVisibility(View.GONE);
    }
}
