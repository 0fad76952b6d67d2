package z;

// Stand-in for AndroidX's FontResourcesParserCompat.FontFileResourceEntry: file name a, weight b, italic c, resource id f.
public final class h_2 {
    public final String a;
    public final int b;
    public final boolean c;
    public final int f;

    public h_2(String fileName, int weight, boolean italic, int resourceId) {
        this.a = fileName;
        this.b = weight;
        this.c = italic;
        this.f = resourceId;
    }
}
