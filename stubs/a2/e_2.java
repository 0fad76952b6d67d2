package a2;

// Stand-in for AndroidX's font selector: a = 0 reads FontInfo (e0.i_2) entries, else font files (z.h_2).
public final class e_2 {
    public final int a;

    public e_2(int kind) {
        this.a = kind;
    }
}
