// Stand-in for AndroidX's fragment transaction: records add, hide and show operations and runs
// them on commit, creating each added fragment's view into its container.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BackStackRecord {

    public static final int OP_ADD = 1;
    public static final int OP_HIDE = 4;
    public static final int OP_SHOW = 5;

    public final FragmentManager manager;
    public final ArrayList<Object[]> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public final void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{op, fragment, containerId, tag});
    }

    public final void hide(Fragment fragment) {
        ops.add(new Object[]{OP_HIDE, fragment});
    }

    public final void show(Fragment fragment) {
        ops.add(new Object[]{OP_SHOW, fragment});
    }

    /** Commit: runs the operations in order. */
    public final int commitInternal(boolean allowStateLoss) {
        // Runs the ops at once, where AndroidX schedules the commit for later.
        for (Object[] op : ops) {
            Fragment f = (Fragment) op[1];
            switch ((Integer) op[0]) {
                case OP_ADD:
                    f.host = manager.activity;
                    manager.added.put((String) op[3], f);
                    ViewGroup container = manager.activity.findViewById((Integer) op[2]);
                    f.mView = f.onCreateView(LayoutInflater.from(manager.activity), container);
                    if (f.mView != null) container.addView(f.mView);
                    if (manager.resumed) f.onResume();
                    break;
                case OP_HIDE:
                    f.mHidden = true;
                    if (f.mView != null) f.mView.setVisibility(View.GONE);
                    break;
                default:
                    f.mHidden = false;
                    if (f.mView != null) f.mView.setVisibility(View.VISIBLE);
                    break;
            }
        }
        ops.clear();
        // Always 0; AndroidX gives the back-stack index, or -1 when not on the back stack.
        return 0;
    }
}
