package h;

// Stand-in for an AppCompat widget callback: told of a new int state.
public interface o2_2 {
    void a(int i);
}
