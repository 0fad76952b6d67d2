package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Stand-in for AndroidX's InputContentInfoCompat, for its two impls.
public final class InputContentInfoCompat {

    // API 25 and up: wraps the platform InputContentInfo.
    public static final class InputContentInfoCompatApi25Impl {
        public final InputContentInfo mObject;

        public InputContentInfoCompatApi25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.mObject = new InputContentInfo(contentUri, description, linkUri);
        }
    }

    // Before API 25: content uri, description, link.
    public static final class InputContentInfoCompatBaseImpl {
        public final Uri mContentUri;
        public final ClipDescription mDescription;
        public final Uri mLinkUri;

        public InputContentInfoCompatBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.mContentUri = contentUri;
            this.mDescription = description;
            this.mLinkUri = linkUri;
        }
    }
}
