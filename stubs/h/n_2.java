package h;

// Stand-in for AppCompat's ActionMenuPresenter: its callback e, its menu c, the id y of the open submenu's item.
public final class n_2 {
    public g.b0_2 e;
    public g.o_2 c;
    public int y;
}
