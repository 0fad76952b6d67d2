/*
 * Holds the process-wide Bluetooth LE state: the adapter, a main-looper handler, listeners, scan
 * results, the current device and gatt, and the numeric state and value. The scan and GATT
 * callbacks write these public fields directly and post their notifications through the handler.
 * stopScan cancels the pending stop task, stops the scanner if a scan is running and moves state 2
 * back to 1.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import util.IndexedRunnable;

public final class BleManager {

    /**
     * These are the Battery Service, Battery Level and Client Characteristic Configuration
     * identifiers in the 128-bit Bluetooth base-UUID form.
     */
    public static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static volatile BleManager instance;
    public final Context context;
    public final BluetoothAdapter adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<BleListener> listeners = new ArrayList<>();
    /**
     * Raw map in insertion order, filled by DeviceScanCallback from device address to
     * BluetoothDevice. It holds each address once.
     */
    public final LinkedHashMap foundDevices = new LinkedHashMap();
    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public int state = 1;
    /**
     * -1 means no reading yet. Real readings are 0 to 255, so they never collide with it.
     */
    public int value = -1;
    public boolean scanning = false;
    public BluetoothLeScanner scanner;
    public final StopScanTask stopScanTask = new StopScanTask(14, this);
    public final DeviceScanCallback scanCallback = new DeviceScanCallback(this);
    public final BleGattCallback gattCallback = new BleGattCallback(this);

    public BleManager(Context context) {
        // The singleton keeps the application context, so it does not hold a caller's Activity
        // alive.
        this.context = context.getApplicationContext();
        BluetoothManager bm = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = bm == null ? null : bm.getAdapter();
    }

    /**
     * The context is used only on the first call, and later calls return the existing instance
     * whatever they pass.
     */
    public static BleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager(context);
                }
            }
        }
        return instance;
    }

    public final boolean hasScanPermission() {
        // Below Android 12 scanning needs fine location. From 12 on it needs both BLUETOOTH_SCAN
        // and BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return this.context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return this.context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && this.context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    public final void addListener(BleListener listener) {
        // Null listeners and listeners already in the list are ignored.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void setState(int newState) {
        this.state = newState;
        // The field changes at once on the calling thread, while the notification runs later on
        // the main thread.
        this.handler.post(new IndexedRunnable(newState, 2, this));
    }

    public final void stopScan() {
        // Any pending timed stop is cancelled even when no scan is running.
        this.handler.removeCallbacks(this.stopScanTask);
        if (!this.scanning) return;
        this.scanning = false;
        if (this.scanner != null && hasScanPermission()) {
            try {
                this.scanner.stopScan(this.scanCallback);
            } catch (Exception ignored) {
            }
        }
        // Only state 2 reverts to 1, so state 4, set on connect, is left as it is.
        if (this.state == 2) {
            setState(1);
        }
    }
}
