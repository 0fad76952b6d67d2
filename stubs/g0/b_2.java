package g0;

// Stand-in for AndroidX's ObjectsCompat.
public final class b_2 {
    public static boolean a(Object x, Object y) {
        return java.util.Objects.equals(x, y);
    }
}
