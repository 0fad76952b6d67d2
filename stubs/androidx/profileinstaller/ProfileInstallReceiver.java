package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.FileNotFoundException;

import app.listener.CompatHolder;

// Stand-in for AndroidX's ProfileInstallReceiver: answers an install request with a result code.
public final class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The app ships no baseline profile, so each request ends as RESULT_BASELINE_PROFILE_NOT_FOUND.
        new CompatHolder(0, this).o(6, new FileNotFoundException("dexopt/baseline.prof"));
    }
}
