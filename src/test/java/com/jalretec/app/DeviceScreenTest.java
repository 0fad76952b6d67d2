/*
 * Robolectric tests of DeviceActivity and its BleManager: the checks before scanning (BLE feature,
 * enabled adapter, runtime permissions), the 12-second scan and its results list, connecting by
 * tapping a row, GATT callbacks for battery level and subscriptions, and the ways a connection
 * ends. No radio is simulated, so helpers call the manager's scan and GATT callbacks directly and
 * then idle the main looper to run what they post. The manager states seen here are 1 idle, 2
 * scanning, 3 connecting and 4 connected.
 */
package com.jalretec.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ble.BleManager;
import app.ble.DeviceViewHolder;
import app.listener.CompatHolder;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreenTest {

    /**
     * The two runtime permissions the screen asks for together, in this order, under request code
     * 1001.
     */
    private static final String[] PERMS = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
    private Application app;
    private BluetoothAdapter adapter;
    private ActivityController<DeviceActivity> controller;
    private long opened; // the scan starts in onCreate; setup() moves the clock on as the icon spins

    @Before
    public void setUp() {
        // Cleared singletons make every test build its manager and preferences anew.
        CompatHolder.instance = null;
        BleManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
    }

    private DeviceActivity open(boolean le, boolean on, boolean granted) {
        // The BLE feature flag, adapter state and permissions are all set before the activity is
        // built, since creation already acts on them.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, le);
        shadowOf(adapter).setEnabled(on);
        if (granted) shadowOf(app).grantPermissions(PERMS);
        opened = SystemClock.uptimeMillis();
        controller = Robolectric.buildActivity(DeviceActivity.class).setup();
        // Idling runs whatever the activity posted during start-up.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private BluetoothDevice found(DeviceActivity a, String mac, String name, int rssi) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        if (name != null) shadowOf(device).setName(name);
        // Callback type 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES; the result has no scan record
        // and a zero timestamp, since only device and RSSI matter here.
        a.bleManager.scanCallback.onScanResult(1, new ScanResult(device, null, rssi, 0L));
        // The listener update is posted, so the looper is idled before rows are read.
        ShadowLooper.idleMainLooper();
        return device;
    }

    private DeviceViewHolder row(DeviceActivity a, int i) {
        // Rows are read from the holders in order of first discovery.
        return (DeviceViewHolder) a.deviceList.holders.get(i);
    }

    private BluetoothGatt connect(DeviceActivity a) {
        // Discovers one named chair, taps its row and then reports a successful connection,
        // leaving the manager in state 4 for the caller.
        found(a, "AA:BB:CC:DD:EE:01", "安坐椅-01", -67);
        row(a, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        BluetoothGatt gatt = a.bleManager.gatt;
        a.bleManager.gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        return gatt;
    }

    private String pref(DeviceActivity a, String key) {
        // Reads the same preferences singleton the activity writes through.
        return CompatHolder.getInstance(a).getStringPref(key, null);
    }

    @Test
    public void grantedScanRunsTwelveSecondsThenStops() {
        DeviceActivity a = open(true, true, true);
        // With permissions already granted no request is made and the scan begins at once.
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(2, a.bleManager.state);
        assertEquals("停止扫描", a.statusText.getText().toString());
        assertNotNull(a.rescanIcon.getAnimation());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().contains(a.bleManager.scanCallback));

        // The timeout is measured from opened, since setup already moved the clock: at 11999 ms
        // the scan still runs, and at 12000 ms it has stopped.
        ShadowLooper.idleMainLooper(opened + 11999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertEquals(2, a.bleManager.state);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, a.bleManager.state);
        assertFalse(a.bleManager.scanning);
        // Stopping also unregisters the scan callback, restores the label and icon and, with no
        // devices found, shows the empty-list hint.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        assertEquals("扫描设备", a.statusText.getText().toString());
        assertNull(a.rescanIcon.getAnimation());
        assertEquals("未发现设备，请确认安坐椅已通电并靠近手机", a.emptyText.getText().toString());
    }

    @Test
    public void missingPermissionsAreAskedForAndRefusalIsShown() {
        DeviceActivity a = open(true, true, false);
        // Without permissions the manager stays idle and asks for both under 1001.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(1001, req.requestCode);
        assertArrayEquals(PERMS, req.requestedPermissions);
        assertEquals(1, a.bleManager.state);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denial shows the explanation in the empty view and a toast.
        a.onRequestPermissionsResult(1001, PERMS, denied);
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals("需要蓝牙权限才能扫描并连接安坐椅，请在系统设置中开启", a.emptyText.getText().toString());
        assertEquals("未授予蓝牙权限", ShadowToast.getTextOfLatestToast());

        // Rescan asks again, as a new request object.
        a.findViewById(R.id.btn_rescan).performClick();
        assertNotSame(req, shadowOf(a).getLastRequestedPermission());

        shadowOf(app).grantPermissions(PERMS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // Once the permissions are granted and that result is reported, scanning starts.
        a.onRequestPermissionsResult(1001, PERMS, granted);
        assertEquals(2, a.bleManager.state);
    }

    @Test
    public void noBleFeatureShowsMessage() {
        DeviceActivity a = open(false, true, true);
        // Without BLE the screen only explains; it neither asks to enable Bluetooth nor scans.
        assertEquals("当前设备不支持低功耗蓝牙", a.emptyText.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertFalse(a.bleManager.scanning);
    }

    @Test
    public void bluetoothOffAsksToEnableAndRefusalIsShown() {
        DeviceActivity a = open(true, false, true);
        // A switched-off adapter leads to ACTION_REQUEST_ENABLE under code 1002.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        assertEquals(1002, asked.requestCode);

        // Cancelling leaves the screen explaining that Bluetooth is off.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("蓝牙未开启，无法扫描设备", a.emptyText.getText().toString());
        assertFalse(a.bleManager.scanning);

        adapter.enable();
        // Accepting after the adapter is on starts the scan.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(2, a.bleManager.state);
    }

    @Test
    public void namedDevicesAppearOnceByAddress() {
        DeviceActivity a = open(true, true, true);
        found(a, "AA:BB:CC:DD:EE:01", "安坐椅-01", -67);
        // A second result for the same address adds no row and keeps the first reading, -67 not
        // -40.
        found(a, "AA:BB:CC:DD:EE:01", "安坐椅-01", -40);
        // Of the two devices with an empty or missing name, one row remains, labelled as unknown,
        // for two rows in all, which the title counts.
        found(a, "AA:BB:CC:DD:EE:02", "", -80);
        found(a, "AA:BB:CC:DD:EE:03", null, -50);

        assertEquals(2, a.deviceList.getChildCount());
        assertEquals("安坐椅-01", row(a, 0).nameView.getText().toString());
        assertEquals("AA:BB:CC:DD:EE:01", row(a, 0).addressView.getText().toString());
        assertEquals("-67dBm", row(a, 0).rssiView.getText().toString());
        assertEquals("连接", row(a, 0).actionView.getText().toString());
        assertEquals("未知设备", row(a, 1).nameView.getText().toString());
        assertEquals("附近设备（2）", a.listTitle.getText().toString());
        assertEquals(View.VISIBLE, a.deviceList.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());
    }

    @Test
    public void scanFailureShowsMessage() {
        DeviceActivity a = open(true, true, true);
        // A failure ends the scan as the timeout does, but with a message about permissions and
        // Bluetooth.
        a.bleManager.scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        ShadowLooper.idleMainLooper();
        assertFalse(a.bleManager.scanning);
        assertEquals("扫描设备", a.statusText.getText().toString());
        assertNull(a.rescanIcon.getAnimation());
        assertEquals("扫描失败，请确认已授予定位/蓝牙权限并开启蓝牙", a.emptyText.getText().toString());
    }

    @Test
    public void tappingRowConnectsAndGattConnectedShowsDevice() {
        DeviceActivity a = open(true, true, true);
        BluetoothDevice device = found(a, "AA:BB:CC:DD:EE:01", "安坐椅-01", -67);
        // Tapping a row stops the scan, stores the device, opens GATT and enters state 3.
        row(a, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, a.bleManager.state);
        assertFalse(a.bleManager.scanning);
        assertSame(device, a.bleManager.device);
        assertNotNull(a.bleManager.gatt);
        assertEquals("正在建立连接…", a.connStatus.getText().toString());

        // A successful connection moves to state 4, fills the panel and saves the name and
        // address.
        a.bleManager.gattCallback.onConnectionStateChange(a.bleManager.gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        assertEquals(4, a.bleManager.state);
        assertEquals("安坐椅-01", a.connName.getText().toString());
        assertEquals("已连接 · 实时监测中", a.connStatus.getText().toString());
        assertEquals(View.VISIBLE, a.connDetailView.getVisibility());
        assertEquals("已连接", row(a, 0).actionView.getText().toString());
        assertEquals("安坐椅-01", pref(a, "key_device_name"));
        assertEquals("AA:BB:CC:DD:EE:01", pref(a, "key_device_addr"));

        // Tapping the connected row again changes nothing.
        row(a, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, a.bleManager.state);
    }

    @Test
    public void batteryReadAndNotifyShowPercent() {
        DeviceActivity a = open(true, true, true);
        BluetoothGatt gatt = connect(a);
        BluetoothGattCharacteristic level = new BluetoothGattCharacteristic(BleManager.BATTERY_LEVEL_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        // 80 read through onCharacteristicRead shows as 80%.
        level.setValue(new byte[]{80});
        a.bleManager.gattCallback.onCharacteristicRead(gatt, level, BluetoothGatt.GATT_SUCCESS);
        ShadowLooper.idleMainLooper();
        assertEquals("80%", a.connBattery.getText().toString());

        // The byte is read unsigned: 0xC8 shows 200, not -56, and a notification updates the text
        // the same way a read does.
        level.setValue(new byte[]{(byte) 0xC8});
        a.bleManager.gattCallback.onCharacteristicChanged(gatt, level);
        ShadowLooper.idleMainLooper();
        assertEquals("200%", a.connBattery.getText().toString());
    }

    /** A GATT client as the chair's stack runs it: one request at a time, busy until its callback. */
    @Implements(BluetoothGatt.class)
    public static class OneRequestGatt extends ShadowBluetoothGatt {
        /**
         * Static, so the shadow and the test share it; the test clears it itself, since a static
         * outlasts a single test.
         */
        static final ArrayList<Object> pending = new ArrayList<>();

        @Implementation
        protected boolean readCharacteristic(BluetoothGattCharacteristic c) { return pending.isEmpty() && pending.add(c); }

        @Implementation
        protected boolean writeDescriptor(BluetoothGattDescriptor d) { return pending.isEmpty() && pending.add(d); }
    }

    @Test
    @Config(shadows = OneRequestGatt.class)
    public void servicesFoundSubscribeThenReadBattery() {
        DeviceActivity a = open(true, true, true);
        BluetoothGatt gatt = connect(a);
        BluetoothGattService service = new BluetoothGattService(BleManager.BATTERY_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic level = new BluetoothGattCharacteristic(BleManager.BATTERY_LEVEL_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor cfg = new BluetoothGattDescriptor(BleManager.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE);
        level.addDescriptor(cfg);
        service.addCharacteristic(level);
        // The discoverable service carries the battery level characteristic with its client
        // configuration descriptor.
        shadowOf(gatt).addDiscoverableService(service);
        OneRequestGatt.pending.clear();

        // Discovery through the shadow leads the manager to write the descriptor first, with the
        // enable-notification value.
        gatt.discoverServices();
        assertSame(cfg, OneRequestGatt.pending.get(0));
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, cfg.getValue());
        // Clearing stands for the write completing, so the next request can be accepted.
        OneRequestGatt.pending.clear();
        // Only after onDescriptorWrite succeeds is the battery read issued, exactly once; a read
        // sent earlier would have been refused by the busy client.
        a.bleManager.gattCallback.onDescriptorWrite(gatt, cfg, BluetoothGatt.GATT_SUCCESS);
        assertEquals(1, OneRequestGatt.pending.size());
        assertSame(level, OneRequestGatt.pending.get(0));
    }

    @Test
    public void disconnectClosesGattAndResetsPanel() {
        DeviceActivity a = open(true, true, true);
        BluetoothGatt gatt = connect(a);
        // Disconnect closes and drops the gatt, returns to state 1, resets the panel to its
        // placeholders and empties the stored address rather than removing it.
        a.findViewById(R.id.btn_disconnect).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(gatt).isClosed());
        assertNull(a.bleManager.gatt);
        assertEquals(1, a.bleManager.state);
        assertEquals("未连接设备", a.connName.getText().toString());
        assertEquals("--", a.connBattery.getText().toString());
        assertEquals(View.GONE, a.connDetailView.getVisibility());
        assertEquals("连接", row(a, 0).actionView.getText().toString());
        assertEquals("", pref(a, "key_device_addr"));
    }

    @Test
    public void chairDroppingConnectionClosesGatt() {
        DeviceActivity a = open(true, true, true);
        BluetoothGatt gatt = connect(a);
        // A disconnection reported by the chair closes GATT the same way, and also clears the
        // device and sets value to -1.
        a.bleManager.gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(gatt).isClosed());
        assertNull(a.bleManager.device);
        assertEquals(-1, a.bleManager.value);
        assertEquals("未连接设备", a.connName.getText().toString());
    }

    @Test
    public void rescanClearsListAndScansAgain() {
        DeviceActivity a = open(true, true, true);
        found(a, "AA:BB:CC:DD:EE:01", "安坐椅-01", -67);
        // After the 12-second timeout the found row stays in the list.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals(1, a.bleManager.state);
        assertEquals(1, a.deviceList.getChildCount());

        // Rescan empties the list before scanning, so the same address can be added again with its
        // new reading, -60.
        a.findViewById(R.id.btn_rescan).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, a.deviceList.getChildCount());
        assertEquals(2, a.bleManager.state);
        assertEquals("停止扫描", a.statusText.getText().toString());
        found(a, "AA:BB:CC:DD:EE:01", "安坐椅-01", -60);
        assertEquals("-60dBm", row(a, 0).rssiView.getText().toString());
    }

    @Test
    public void backFinishesAndLeavingStopsScan() {
        DeviceActivity a = open(true, true, true);
        // Back only finishes; stopping the scan and unregistering the activity as a listener
        // happen as the lifecycle runs on to destroy.
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(a.bleManager.scanning);
        assertFalse(a.bleManager.listeners.contains(a));
    }
}
