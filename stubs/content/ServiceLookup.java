// Stand-in for AndroidX's ContextCompat system service lookup by class.
package content;

import android.content.Context;

public final class ServiceLookup {

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
