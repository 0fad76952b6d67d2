/*
 * Applies a running ValueAnimator's integer value as a view's width in mode 0, as
 * ChartLayoutListener does for its horizontal bars, or its height in any other mode, as
 * BarRevealRunnable does with mode 1.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.jalretec.app.DataFragment;

public final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;

    public SizeAnimatorListener(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                // The value is cast to Integer because both animators that use this listener are
                // built with ofInt.
                ViewGroup.LayoutParams lp = this.target.getLayoutParams();
                lp.width = (Integer) animation.getAnimatedValue();
                // Passing the changed params back through setLayoutParams requests a new layout,
                // so each frame is drawn at the new size.
                this.target.setLayoutParams(lp);
                break;
            default:
                ViewGroup.LayoutParams lp2 = this.target.getLayoutParams();
                lp2.height = (Integer) animation.getAnimatedValue();
                this.target.setLayoutParams(lp2);
                break;
        }
    }
}
