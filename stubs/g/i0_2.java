package g;

// Stand-in for AppCompat's SubMenuBuilder: the submenu of item A.
public final class i0_2 extends o_2 {
    public final q_2 A;

    public i0_2(o_2 parent, q_2 item) {
        super(parent);
        this.A = item;
    }
}
