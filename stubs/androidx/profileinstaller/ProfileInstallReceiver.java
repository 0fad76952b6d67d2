package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Stand-in for AndroidX's ProfileInstallReceiver: only the receiver type that CompatHolder sets result codes on.
// It installs nothing.
public final class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
