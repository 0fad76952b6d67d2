/*
 * Grows a view's height from 0 to a pixel target when posted; ChartLayoutListener posts one per
 * weekly chart bar, and SizeAnimatorListener in mode 1 applies each frame.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.jalretec.app.DataFragment;

public final class BarRevealRunnable implements Runnable {
    public final int targetWidth;
    public final int barIndex;
    public final View target;

    public BarRevealRunnable(View target, int targetWidth, int barIndex) {
        this.targetWidth = targetWidth;
        this.barIndex = barIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        ValueAnimator growAnim = ValueAnimator.ofInt(0, this.targetWidth);
        // Later bars grow more slowly, so bar 0 takes 800 ms and bar 3 takes 1040 ms.
        growAnim.setDuration(this.barIndex * 80L + 800L);
        growAnim.addUpdateListener(new SizeAnimatorListener(this.target, 1));
        growAnim.start();
    }
}
