package h0;

// Stand-in for AndroidX's WindowInsetsCompat.BuilderImpl (before API 29).
public class v1_2 {
}
