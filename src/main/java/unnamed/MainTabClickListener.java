/*
 * Click listener that, with a fixed index 0 to 4, calls selectTab with that same index on its
 * target fragment, so one class serves every tab button.
 */
package unnamed;

import android.view.View;

import ru.quasalor.market.ui.main.MainFragment;

// Selects one of the five main tabs; the index decides which.
public final class MainTabClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                ((MainFragment) this.target).selectTab(0);
                return;
            case 1:
                ((MainFragment) this.target).selectTab(1);
                return;
            case 2:
                ((MainFragment) this.target).selectTab(2);
                return;
            case 3:
                ((MainFragment) this.target).selectTab(3);
                return;
            case 4:
                ((MainFragment) this.target).selectTab(4);
                return;
            // An index outside 0 to 4 throws a NullPointerException, since throwing null raises
            // one; a target that is not a MainFragment fails its cast.
            default:
                throw null;
        }
    }

    public MainTabClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
