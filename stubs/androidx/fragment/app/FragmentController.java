// Stand-in for AndroidX's FragmentController: hands the activity's fragment manager out.
package androidx.fragment.app;

import android.app.Activity;

public final class FragmentController {

    public final FragmentManager manager;

    public FragmentController(Activity activity) {
        this.manager = new FragmentManager(activity);
    }

    public final FragmentManager getSupportFragmentManager() {
        return manager;
    }
}
