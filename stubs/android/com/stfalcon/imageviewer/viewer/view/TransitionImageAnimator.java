package com.stfalcon.imageviewer.viewer.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for StfalconImageViewer's opening/closing animator (the library is not served here),
 * with the members unnamed/LayoutAnimationRunnable and ShowLoadingAction call.
 */
public class TransitionImageAnimator {
    public View contentView;
    public View progressImage;
    public ViewGroup frameLayout;
    public View imageView;
    public ViewGroup root;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean isAnimating;
    public boolean isCancelled;
    public boolean visible;

    public ViewGroup rootView() {
        return root;
    }

    /** A transition that calls onEnd when it ends. */
    public Transition createTransition(Function0<Unit> onEnd) {
        return new AutoTransition().addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                onEnd.invoke();
            }
        });
    }
}
