// Stand-in for the recyclerview-animators library's OvershootInLeftAnimator (under the package
// name the code imports): new rows fly in from the left and overshoot a little; the other changes
// are animated as by DefaultItemAnimator.
package com.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class OvershootInLeftAnimator extends DefaultItemAnimator {
    private final float tension;

    /** tension: how far the rows overshoot (0 none). */
    public OvershootInLeftAnimator(float tension) {
        this.tension = tension;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        View parent = (View) view.getParent();
        view.setTranslationX(-(parent != null && parent.getWidth() > 0 ? parent.getWidth() : view.getWidth()));
        dispatchAddStarting(holder);
        view.animate().translationX(0).setDuration(getAddDuration())
                .setInterpolator(new OvershootInterpolator(tension))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        view.setTranslationX(0);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        dispatchAddFinished(holder);
                    }
                }).start();
        // Starts the slide at once and returns false, so RecyclerView never calls
        // runPendingAnimations for it; the library instead queues the add and starts it with the
        // other pending animations.
        return false;
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        item.itemView.setTranslationX(0);
        super.endAnimation(item);
    }
}
