/*
 * Calls stopScan on owner, which must be a BleManager, or the cast in run throws
 * ClassCastException.
 */
package app.ble;

/** Kind 14: the scan timeout, posted 12 s after a scan starts; it stops the scan. */
public final class StopScanTask implements Runnable {
    public final int kind;
    public final Object owner;

    public StopScanTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((BleManager) this.owner).stopScan();
    }
}
