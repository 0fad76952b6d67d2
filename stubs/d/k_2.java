// Stand-in for AndroidX's FragmentActivity: an Activity with a fragment host that passes its
// resume, pause and destroy on to the fragments it holds.
package d;

import android.app.Activity;

public class k_2 extends Activity {

    public final androidx.fragment.app.k_2 p = new androidx.fragment.app.k_2(this);

    @Override
    protected void onResume() {
        super.onResume();
        p.e().dispatchResume(true);
    }

    @Override
    protected void onPause() {
        p.e().dispatchResume(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        p.e().dispatchDestroy();
        super.onDestroy();
    }
}
