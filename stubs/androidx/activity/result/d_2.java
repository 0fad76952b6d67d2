package androidx.activity.result;

import android.content.ClipDescription;
import android.net.Uri;

// Stand-in for AndroidX's InputContentInfoCompat base impl (before API 25): content uri a, description b, link c.
public final class d_2 {
    public final Uri a;
    public final ClipDescription b;
    public final Uri c;

    public d_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.a = contentUri;
        this.b = description;
        this.c = linkUri;
    }
}
