package app.ble;

public final class ListenerNotifier implements Runnable {
    public final int type;
    public final BleGattCallback callback;

    public ListenerNotifier(BleGattCallback callback, int type) { this.type = type; this.callback = callback; }

    @Override
    public void run() {
        BleManager m = callback.manager;
        // Iterate over a copy so listeners may register or unregister while being notified
        BleListener[] ls = m.listeners.toArray(new BleListener[0]);
        // Runs on the main handler and reads m.value when it runs, so several queued updates may
        // all deliver the latest value.
        for (BleListener l : ls) l.onValueChanged(m.value);
    }
}
