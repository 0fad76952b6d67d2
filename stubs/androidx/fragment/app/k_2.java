// Stand-in for AndroidX's FragmentController: hands the activity's fragment manager out.
package androidx.fragment.app;

import android.app.Activity;

public final class k_2 {

    public final FragmentManager manager;

    public k_2(Activity activity) {
        this.manager = new FragmentManager(activity);
    }

    public final FragmentManager e() {
        return manager;
    }
}
