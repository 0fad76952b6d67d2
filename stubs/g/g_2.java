package g;

import app.listener.CompatHolder;

// Stand-in for AppCompat's hover runnable of a cascading popup: closes the menu opened after the hovered one.
public final class g_2 implements Runnable {
    public final CompatHolder a;
    public final h_2 b;
    public final q_2 c;
    public final o_2 d;

    public g_2(CompatHolder listener, h_2 next, q_2 item, o_2 menu, int kind) {
        this.a = listener;
        this.b = next;
        this.c = item;
        this.d = menu;
    }

    @Override
    public final void run() {
        if (b != null) b.b.c(false);
    }
}
