package m1;

// Stand-in for a Material callback: told of a new int state.
public interface a_2 {
    void q(int i);
}
