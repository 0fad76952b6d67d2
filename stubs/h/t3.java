package h;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for AppCompat's Toolbar item-click listener: reaches the toolbar's menu providers through a.G.c.
public final class t3 implements q_2 {
    public final Toolbar a = new Toolbar();

    public static final class Toolbar {
        public final MenuHost G = new MenuHost();
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList<Object> c = new CopyOnWriteArrayList<>();
    }
}
