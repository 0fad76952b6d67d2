package r0;

import android.widget.TextView;

// Stand-in for AndroidX's emoji TextView helper: the text view a it serves.
public final class i_2 {
    public final TextView a;

    public i_2(TextView textView) {
        this.a = textView;
    }
}
