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

    /** Hide. */
    public final void i(Fragment fragment) {
        ops.add(new Object[]{OP_HIDE, fragment});
    }

    /** Show. */
    public final void j(Fragment fragment) {
        ops.add(new Object[]{OP_SHOW, fragment});
    }

    /** Commit: runs the operations in order. */
    public final int d(boolean allowStateLoss) {
        for (Object[] op : ops) {
            Fragment f = (Fragment) op[1];
            switch ((Integer) op[0]) {
                case OP_ADD:
                    f.host = manager.activity;
                    manager.added.put((String) op[3], f);
                    ViewGroup container = manager.activity.findViewById((Integer) op[2]);
                    f.E = f.y(LayoutInflater.from(manager.activity), container);
                    if (f.E != null) container.addView(f.E);
                    if (manager.resumed) f.D();
                    break;
                case OP_HIDE:
                    f.y_3 = true;
                    if (f.E != null) f.E.setVisibility(View.GONE);
                    break;
                default:
                    f.y_3 = false;
                    if (f.E != null) f.E.setVisibility(View.VISIBLE);
                    break;
            }
        }
        ops.clear();
        return 0;
    }
}
