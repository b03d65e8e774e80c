/*
 * CoordinatorLayout behavior that moves the attached view up by the visible height of any Snackbar
 * and follows it while it slides. When the snackbar is removed, the view is animated back to its
 * resting position.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {

    public MoveUpwardBehavior() {
        super();
    }
    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the view follows snackbars only
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Never positive, so the view only moves up. For a 144 px snackbar, translationY 0 gives
        // -144, translationY 72 (half slid in) gives -72, and translationY 144 (hidden) gives 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        // Returning true tells the parent that the child's position changed.
        return true;
    }

    // animates the view back to its place once the snackbar is gone
    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(child);
        animator.translationY(0);
        if (child != null) {
            child.animate().start();
        }
    }
}
