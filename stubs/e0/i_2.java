package e0;

import android.net.Uri;

// Stand-in for AndroidX's FontsContractCompat.FontInfo: uri a, weight c, italic d.
public final class i_2 {
    public final Uri a;
    public final int c;
    public final boolean d;

    public i_2(Uri uri, int weight, boolean italic) {
        this.a = uri;
        this.c = weight;
        this.d = italic;
    }
}
