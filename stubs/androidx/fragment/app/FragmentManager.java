// Stand-in for AndroidX's FragmentManager: keeps the added fragments by tag and runs their
// lifecycle with the activity's.
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FragmentManager {

    public final Activity activity;
    public final LinkedHashMap<String, Fragment> added = new LinkedHashMap<>();
    public boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Finds an added fragment by its tag, else null. */
    public final Fragment findFragmentByTag(String tag) {
        // A reused tag drops the earlier fragment from added, which AndroidX keeps.
        return added.get(tag);
    }

    public final void dispatchResume(boolean resume) {
        resumed = resume;
        for (Fragment f : new ArrayList<>(added.values())) {
            if (resume) f.onResume(); else f.onPause();
        }
    }

    public final void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(added.values())) {
            if (f.mView != null) f.onDestroyView();
            f.host = null;
        }
        added.clear();
    }
}
