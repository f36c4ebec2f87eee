/*
 * The Android BLE side of BTConfig. Scans for repeaters (advertised names that pass the
 * BluetoothConstants name filter) into the list BTConfigManager.getBleScanResults returns, and
 * connects over GATT to the one whose name ConnectThread passes. Once the reply characteristic's
 * notifications are on, the manager moves to STATE_PAIRED. writeData sends a command to the command
 * characteristic in CHUNK-byte writes, one after another, and every notification of the reply
 * characteristic goes to the manager's ProfileStore for ReceiveThread.
 */
package com.fenritor.btconfigbluetooth.BTBle;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;

import com.fenritor.btconfigbluetooth.BTConfig.BTConfigManager;
import com.fenritor.btconfigbluetooth.BTConfig.ConnectionStates;
import com.talterix.app.bt.BluetoothConstants;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import model.ApInfo;

@SuppressLint("MissingPermission")
public class BleManager {
    /** The repeater's configuration service, its command (write) and reply (notify) characteristics. */
    public static final UUID SERVICE_UUID = UUID.fromString("5a1e0001-7c3b-4d2a-9f10-3b6c0e2d8a01");
    public static final UUID COMMAND_UUID = UUID.fromString("5a1e0002-7c3b-4d2a-9f10-3b6c0e2d8a01");
    public static final UUID REPLY_UUID = UUID.fromString("5a1e0003-7c3b-4d2a-9f10-3b6c0e2d8a01");
    /** The standard client characteristic configuration descriptor. */
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Bytes per write at the default ATT MTU of 23. */
    private static final int CHUNK = 20;

    /** Repeaters found since the last resetScan, by Bluetooth address, in order of discovery. */
    private static final Map<String, ApInfo> devices = new LinkedHashMap<>();

    /** True from writeData until the command's last chunk is written (or a write fails). */
    public volatile boolean sending;
    private final Context context;
    private final BTConfigManager manager;
    private final BluetoothAdapter adapter;
    private final ArrayDeque<byte[]> chunks = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic command;

    public BleManager(Context context, BTConfigManager manager) {
        this.context = context;
        this.manager = manager;
        BluetoothManager bluetoothManager = context.getSystemService(BluetoothManager.class);
        this.adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    public static List<ApInfo> getDeviceList() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
        }
    }

    public boolean isBleSupported() {
        return adapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /** Stops a running scan and forgets the repeaters found so far. */
    public void resetScan() {
        scanLeDevice(false);
        synchronized (devices) {
            devices.clear();
        }
    }

    /** Starts or stops the scan; does nothing while Bluetooth is off. */
    public void scanLeDevice(boolean enable) {
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        if (enable) {
            scanner.startScan(scanCallback);
        } else {
            scanner.stopScan(scanCallback);
        }
    }

    /** Stops the scan and drops any earlier connection before a new attempt. */
    public synchronized void prepareConnect() {
        scanLeDevice(false);
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        command = null;
        chunks.clear();
        sending = false;
    }

    /**
     * Starts connecting to the scanned repeater named ssid; false if none has that name. The
     * outcome arrives later as STATE_PAIRED or STATE_CONNECT_FAILED.
     */
    public synchronized boolean connect(String ssid) {
        for (ApInfo device : getDeviceList()) {
            if (device.getSsid().equals(ssid)) {
                gatt = adapter.getRemoteDevice(device.getMac())
                        .connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                return gatt != null;
            }
        }
        return false;
    }

    /**
     * Queues data as CHUNK-byte writes and starts the first. Returns STATUS_OK when it started, -1
     * when there is no connection, a command is still being sent or the write was refused.
     */
    public synchronized int writeData(byte[] data) {
        if (command == null || sending) {
            return -1;
        }
        for (int i = 0; i < data.length; i += CHUNK) {
            chunks.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + CHUNK)));
        }
        sending = true;
        return writeNextChunk() ? BTConfigManager.STATUS_OK : -1;
    }

    private synchronized boolean writeNextChunk() {
        byte[] chunk = chunks.poll();
        if (chunk != null) {
            command.setValue(chunk);
            if (gatt.writeCharacteristic(command)) {
                return true;
            }
            chunks.clear();
        }
        sending = false;
        return false;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            String name = record == null ? null : record.getDeviceName();
            if (name == null || BluetoothConstants.filterByName
                    && !name.contains(BluetoothConstants.DEFAULT_FILTER_BT_NAME)) {
                return;
            }
            String address = result.getDevice().getAddress();
            synchronized (devices) {
                devices.put(address, new ApInfo(name, address, result.getRssi(), 0, 0, (byte) 0));
            }
            BTConfigManager.notifyScanUpdate();
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                manager.setState(ConnectionStates.STATE_CONNECTED);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                manager.setState(ConnectionStates.STATE_CONNECT_FAILED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service == null) {
                manager.setState(ConnectionStates.STATE_CONNECT_FAILED);
                return;
            }
            synchronized (BleManager.this) {
                command = service.getCharacteristic(COMMAND_UUID);
            }
            BluetoothGattCharacteristic reply = service.getCharacteristic(REPLY_UUID);
            gatt.setCharacteristicNotification(reply, true);
            BluetoothGattDescriptor config = reply.getDescriptor(CCCD_UUID);
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(config);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                manager.setState(ConnectionStates.STATE_PAIRED);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (BleManager.this) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    chunks.clear();
                }
                writeNextChunk();
            }
        }

        /** Android 13 and up. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            manager.getProfileStore().write(value);
        }

        /** Before Android 13. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            manager.getProfileStore().write(characteristic.getValue());
        }
    };
}
