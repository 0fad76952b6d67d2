package g;

// Stand-in for AppCompat's MenuItemImpl: an item with its id a.
public final class q_2 {
    public final int a;

    public q_2(int id) {
        this.a = id;
    }
}
