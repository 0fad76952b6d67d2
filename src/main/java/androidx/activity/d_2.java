package androidx.activity;

import app.ble.BleManager;

/** Kind 14: the scan timeout, posted 12 s after a scan starts; it stops the scan. */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public d_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((BleManager) this.owner).stopScan();
    }
}
