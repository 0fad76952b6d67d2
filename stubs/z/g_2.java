package z;

// Stand-in for AndroidX's FontResourcesParserCompat.FontFamilyFilesResourceEntry: the family's files a.
public final class g_2 {
    public final h_2[] a;

    public g_2(h_2[] entries) {
        this.a = entries;
    }
}
