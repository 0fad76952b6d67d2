/*
 * Animates the data tab's charts once the tab has a real width. Mode 0 widens each horizontal bar
 * to its share of its parent track, then rebuilds the weekly column chart and posts a delayed
 * BarRevealRunnable for each column. Mode 1 is attached to each new column and only unregisters
 * itself on its first layout pass.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalretec.app.DataFragment;
import com.jalretec.app.R;

public final class ChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final DataFragment fragment;
    public final View root;

    public ChartLayoutListener(DataFragment fragment, View root, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                // A hidden tab is laid out 0 wide, so this waits for the pass that shows it.
                if (this.root.getWidth() == 0) return;
                // Unregistering here makes the bars animate once per listener rather than on every
                // later layout pass.
                this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int index = 0;
                while (true) {
                    DataFragment frag = this.fragment;
                    // barViewIds and barHeightRatios are read as parallel arrays indexed together,
                    // with the id array setting the count.
                    if (index >= frag.barViewIds.length) {
                        break;
                    }
                    int barId = frag.barViewIds[index];
                    float percent = frag.barHeightRatios[index];
                    View barView = this.root.findViewById(barId);
                    View track = (View) barView.getParent();
                    if (track != null) {
                        // The bar takes a fraction of its track: a 300 px track at 0.6 ends 180 px
                        // wide.
                        int finalWidth = (int) (track.getWidth() * percent);
                        ValueAnimator anim = ValueAnimator.ofInt(0, finalWidth);
                        anim.setDuration(900);
                        anim.addUpdateListener(new SizeAnimatorListener(barView, 0));
                        anim.start();
                    }
                    index++;
                }
                
                LinearLayout chart = this.root.findViewById(R.id.week_chart);
                if (chart != null) {
                    DataFragment frag = this.fragment;
                    // requireContext throws on a detached fragment, so columns are built only
                    // while it is added.
                    if (frag.isAdded()) {
                        // Clears columns from any earlier build so they don't pile up.
                        chart.removeAllViews();
                        float[] values = frag.chartValues;
                        float maxVal = 0.0f;
                        for (float v : values) {
                            maxVal = Math.max(maxVal, v);
                        }
                        int gap = frag.dpToPx(8);
                        for (int i = 0; i < values.length; i++) {
                            View bar = new View(frag.requireContext());
                            // Zero width with weight 1 shares the chart width equally, and zero
                            // height leaves each column flat until its reveal runs.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0, 1.0f);
                            // Half the gap on each side puts a full 8 dp between neighbours.
                            params.setMargins(gap / 2, 0, gap / 2, 0);
                            bar.setLayoutParams(params);
                            float val = values[i];
                            // Each column's height is measured against the largest value, so
                            // values 3 and 6 give 0.5 and 1.0.
                            float heightPct = val / maxVal;
                            boolean isTop = true;
                            if (val != maxVal) {
                                isTop = false;
                            }
                            
                            GradientDrawable d = new GradientDrawable();
                            d.setShape(GradientDrawable.RECTANGLE);
                            // The eight radii are x/y pairs starting top-left, so only the two top
                            // corners are rounded.
                            d.setCornerRadii(new float[] {
                                frag.dpToPx(6), frag.dpToPx(6), frag.dpToPx(6), frag.dpToPx(6),
                                0, 0, 0, 0
                            });
                            // The column holding the largest value is drawn in the darker colour.
                            d.setColor(Color.parseColor(isTop ? "#0A8F6C" : "#BFE3D8"));
                            bar.setBackground(d);
                            
                            chart.addView(bar);
                            // Heights share the chart's current height minus 4 dp: a 204 px chart
                            // at density 1 gives a 0.5 column 100 px.
                            int maxH = (int) ((chart.getHeight() - frag.dpToPx(4)) * heightPct);
                            
                            bar.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener(frag, bar, 1));
                            
                            Runnable revealAction = new BarRevealRunnable(bar, maxH, i);
                            // Columns start growing 120 ms after being added, each with its own
                            // duration.
                            chart.postDelayed(revealAction, 120L);
                        }
                    }
                }
                break;
            default:
                // Mode 1 only unregisters itself.
                this.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
        }
    }
}
