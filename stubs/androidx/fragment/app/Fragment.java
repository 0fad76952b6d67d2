// Stand-in for AndroidX's Fragment: a part of an activity's screen with its own view and
// lifecycle, run by FragmentManager and BackStackRecord.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The activity it is added to, null when not added. */
    public Activity host;
    /** Set by each lifecycle call, overrides included. */
    public boolean C;
    /** The fragment's view. */
    public View E;
    /** Hidden. */
    public boolean y_3;

    /** Creates the view. */
    public View y(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Resume. */
    public void D() {
        C = true;
    }

    /** Pause. */
    public void C() {
        C = true;
    }

    /** Destroy view. */
    public void z() {
        C = true;
    }

    public final boolean t() {
        return isAdded();
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final Context L() {
        return requireContext();
    }

    public final Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    public final Resources q() {
        return requireContext().getResources();
    }

    public final void P(Intent intent) {
        startActivity(intent);
    }

    public final void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    public final View requireView() {
        if (E == null) throw new IllegalStateException("Fragment " + this + " did not return a View from y().");
        return E;
    }
}
