/*
 * Fans one event out to every BleManager listener; kind decides both how owner is read and which
 * listener method is called.
 */
package util;

import app.ble.BleListener;
import app.ble.BleManager;
import app.ble.DeviceScanCallback;

/**
 * Posted on BleManager's main handler. Kind 2 tells every listener the new state in value; kind 3
 * tells every listener the scan failed, value being the error code.
 */
public final class IndexedRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object owner;

    public IndexedRunnable(int value, int kind, Object owner) {
        this.value = value;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The owner's type follows kind: for 3 it must be a DeviceScanCallback, otherwise a
        // BleManager, or the cast throws ClassCastException.
        BleManager m = this.kind == 3 ? ((DeviceScanCallback) this.owner).manager : (BleManager) this.owner;
        // Iterate over a copy so listeners may register or unregister while being notified
        for (BleListener l : m.listeners.toArray(new BleListener[0])) {
            // Only kind 2 passes value on; every other kind ends in onScanFailed, which takes no
            // argument.
            if (this.kind == 2) l.onStateChanged(this.value);
            else l.onScanFailed();
        }
    }
}
