// Stand-in for AndroidX's FragmentActivity: an Activity with a fragment host that passes its
// resume, pause and destroy on to the fragments it holds.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public final FragmentController mFragments = new FragmentController(this);

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.getSupportFragmentManager().dispatchResume(true);
    }

    @Override
    protected void onPause() {
        // Fragments pause before super.onPause here; AndroidX calls super.onPause first.
        mFragments.getSupportFragmentManager().dispatchResume(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mFragments.getSupportFragmentManager().dispatchDestroy();
        super.onDestroy();
    }
}
