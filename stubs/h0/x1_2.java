package h0;

// Stand-in for AndroidX's WindowInsetsCompat.BuilderImpl30.
public final class x1_2 extends w1_2 {
}
