// Stand-in for AndroidX's NotificationManagerCompat: holds the system NotificationManager.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {

    public final NotificationManager mNotificationManager;

    /**
     * Public here; AndroidX keeps it private behind from(context).
     */
    public NotificationManagerCompat(Context context) {
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
