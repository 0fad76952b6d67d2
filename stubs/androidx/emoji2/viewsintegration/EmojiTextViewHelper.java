package androidx.emoji2.viewsintegration;

import android.widget.TextView;

// Stand-in for AndroidX's emoji TextView helper, for its inner helper: the text view it serves.
public final class EmojiTextViewHelper {

    public static final class HelperInternal19 {
        public final TextView mTextView;

        public HelperInternal19(TextView textView) {
            this.mTextView = textView;
        }
    }
}
