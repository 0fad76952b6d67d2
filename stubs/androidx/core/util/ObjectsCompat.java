package androidx.core.util;

// Stand-in for AndroidX's ObjectsCompat.
public final class ObjectsCompat {
    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
