package w0;

import android.view.View;

import h0.g2_2;
import y0.k0_2;

// Stand-in for Material's insets listener that also gets the view's first relative padding.
public interface d_2 {
    g2_2 m(View view, g2_2 insets, k0_2 padding);
}
