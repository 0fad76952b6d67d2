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
    public boolean mCalled;
    public View mView;
    public boolean mHidden;

    /**
     * AndroidX's also takes the saved-state Bundle.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onPause() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public final boolean isAdded() {
        return host != null;
    }

    public final Context requireContext() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return host;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final void startActivity(Intent intent) {
        // Unattached, this throws requireContext's message; AndroidX's says not attached to
        // Activity.
        requireContext().startActivity(intent);
    }

    public final View requireView() {
        if (mView == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView().");
        return mView;
    }
}
