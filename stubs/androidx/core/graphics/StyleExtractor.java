package androidx.core.graphics;

// Stand-in for AndroidX's font style extractor: kind 0 reads FontInfo entries, else font file entries.
public final class StyleExtractor {
    public final int kind;

    public StyleExtractor(int kind) {
        this.kind = kind;
    }
}
