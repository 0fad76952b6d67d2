package h0;

import android.view.WindowInsets;

// Stand-in for AndroidX's WindowInsetsCompat.BuilderImpl29: builds on the platform builder a.
public class w1_2 extends v1_2 {
    public final WindowInsets.Builder a = new WindowInsets.Builder();
}
