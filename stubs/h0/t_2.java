package h0;

import android.view.View;

// Stand-in for AndroidX's OnApplyWindowInsetsListener.
public interface t_2 {
    g2_2 d(View view, g2_2 insets);
}
