package androidx.activity;

// Stand-in for the outlined AndroidX check on a menu provider taken from a list: it must not be null.
public final class h_2 {
    public static void h(Object provider) {
        java.util.Objects.requireNonNull(provider);
    }
}
