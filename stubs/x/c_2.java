// Stand-in for AndroidX's ActivityCompat permission request.
package x;

import android.app.Activity;

public final class c_2 {

    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
