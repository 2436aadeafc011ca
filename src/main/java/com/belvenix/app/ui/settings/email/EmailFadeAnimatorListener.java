/*
 * Animator listener for a view in EmailBaseFragment, with behaviour chosen by the type fixed at
 * construction. Types 0 and 1 move the view one screen width to the left or right and show it when
 * the animation starts. On end or cancel, they clear the matching enter animator field on the
 * fragment. Types 2 and above do nothing at start. When the animation ends, they hide the view,
 * restore its translation and alpha, and clear their exit animator field. On cancel, they only
 * clear the field and leave the view as the animation left it.
 */
package com.belvenix.app.ui.settings.email;

import android.animation.Animator;
import android.view.View;

public final class EmailFadeAnimatorListener implements Animator.AnimatorListener {

    public final int type;
    public final View view;
    public final EmailBaseFragment fragment;

    public EmailFadeAnimatorListener(View view, EmailBaseFragment emailBaseFragment, int i) {
        this.type = i;
        this.view = view;
        this.fragment = emailBaseFragment;
    }

    private final void onRepeatEnterFromLeft(Animator animator) {
    }

    private final void onRepeatEnterFromRight(Animator animator) {
    }

    private final void onRepeatExitToLeft(Animator animator) {
    }

    private final void onRepeatExitToRight(Animator animator) {

    }

    private final void onStartExitToLeft(Animator animator) {
    }

    private final void onStartExitToRight(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                this.fragment.enterFromLeftAnimator = null;
                break;
            case 1:
                this.fragment.enterFromRightAnimator = null;
                break;
            case 2:
                this.fragment.exitToLeftAnimator = null;
                break;
            default:
                this.fragment.exitToRightAnimator = null;
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                this.fragment.enterFromLeftAnimator = null;
                break;
            case 1:
                this.fragment.enterFromRightAnimator = null;
                break;
            case 2:
                View view = this.view;
                // 8 is View.GONE; translation and alpha are restored after hiding, so a later
                // enter starts from a neutral state.
                view.setVisibility(8);
                view.setTranslationX(0.0f);
                view.setAlpha(1.0f);
                this.fragment.exitToLeftAnimator = null;
                break;
            default:
                View view2 = this.view;
                view2.setVisibility(8);
                view2.setTranslationX(0.0f);
                view2.setAlpha(1.0f);
                this.fragment.exitToRightAnimator = null;
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                // A negative width puts the view one screen to the left; for example, a width of
                // 1080 gives -1080.
                float translationX = -this.fragment.getScreenWidth();
                View view = this.view;
                view.setTranslationX(translationX);
                // 0 is View.VISIBLE, set after positioning so the view first appears off screen.
                view.setVisibility(0);
                break;
            case 1:
                float translationX2 = this.fragment.getScreenWidth();
                View view2 = this.view;
                view2.setTranslationX(translationX2);
                view2.setVisibility(0);
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    /**
     * Fills the same fields as the other constructor, with the fragment and view parameters in
     * swapped order.
     */
    public EmailFadeAnimatorListener(EmailBaseFragment emailBaseFragment, View view, int i) {
        this.type = i;
        this.fragment = emailBaseFragment;
        this.view = view;
    }
}
