package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for AndroidX's MenuHostHelper: the menu providers.
public final class MenuHostHelper {
    public final CopyOnWriteArrayList<Object> mMenuProviders = new CopyOnWriteArrayList<>();
}
