package androidx.core.view;

import android.view.WindowInsets;

// Stand-in for AndroidX's WindowInsetsCompat: the system window insets.
public final class WindowInsetsCompat {
    public final Impl mImpl;

    /**
     * Public here, unlike AndroidX, where it is private and picks an impl by API level.
     */
    public WindowInsetsCompat(WindowInsets insets) {
        this.mImpl = new Impl(insets);
    }

    public final int getSystemWindowInsetBottom() {
        return mImpl.mPlatformInsets.getSystemWindowInsetBottom();
    }

    public final int getSystemWindowInsetLeft() {
        return mImpl.mPlatformInsets.getSystemWindowInsetLeft();
    }

    public final int getSystemWindowInsetRight() {
        return mImpl.mPlatformInsets.getSystemWindowInsetRight();
    }

    public final int getSystemWindowInsetTop() {
        return mImpl.mPlatformInsets.getSystemWindowInsetTop();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof WindowInsetsCompat && mImpl.mPlatformInsets.equals(((WindowInsetsCompat) other).mImpl.mPlatformInsets);
    }

    @Override
    public final int hashCode() {
        return mImpl.mPlatformInsets.hashCode();
    }

    // Holds the platform insets.
    public static final class Impl {
        public final WindowInsets mPlatformInsets;

        public Impl(WindowInsets insets) {
            this.mPlatformInsets = insets;
        }

        /**
         * Always asks the platform insets here; AndroidX's base Impl returns false.
         */
        public final boolean isConsumed() {
            return mPlatformInsets.isConsumed();
        }
    }

    // The builders, before API 29, from 29 on the platform builder, and from 30.
    public static class BuilderImpl {
    }

    public static class BuilderImpl29 extends BuilderImpl {
        public final WindowInsets.Builder mPlatBuilder = new WindowInsets.Builder();
    }

    public static final class BuilderImpl30 extends BuilderImpl29 {
    }
}
