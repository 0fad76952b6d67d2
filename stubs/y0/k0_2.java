package y0;

// Stand-in for Material's ViewUtils.RelativePadding: start a, top b, end c, bottom d.
public final class k0_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public k0_2(int start, int top, int end, int bottom) {
        a = start;
        b = top;
        c = end;
        d = bottom;
    }
}
