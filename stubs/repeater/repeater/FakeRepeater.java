/*
 * Stand-in for the repeater hardware, for tests: it plays the device to Robolectric's Bluetooth
 * shadows. advertise() puts its advertisement in the BLE scanner's results and takes over every
 * GATT connection made to its address: it offers BleManager's configuration service, accepts the
 * connection, reads each command written to it and answers with reply frames (BTConfigUtil's
 * format), sent as 20-byte notifications on the main looper. It "sees" the networks in NETWORKS,
 * supports both bands, and joins a network only when a profile names it with its password.
 */
package repeater;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenritor.btconfigbluetooth.BTBle.BleManager;
import com.talterix.app.bt.BluetoothConstants;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class FakeRepeater {
    public static final String NAME = BluetoothConstants.DEFAULT_FILTER_BT_NAME + "_5C1E";
    public static final String ADDRESS = "02:5C:1E:00:00:01";
    public static final int RSSI = -52;
    public static final int PRODUCT_TYPE = 7;
    private static final byte HEADER = (byte) 0xA5;

    /** A network the repeater sees; rssi in dBm. */
    public static final class Network {
        public final String ssid;
        public final String bssid;
        public final int rssi;
        public final int encryption;
        public final boolean band5G;
        public final String password;

        Network(String ssid, String bssid, int rssi, int encryption, boolean band5G, String password) {
            this.ssid = ssid;
            this.bssid = bssid;
            this.rssi = rssi;
            this.encryption = encryption;
            this.band5G = band5G;
            this.password = password;
        }
    }

    public static final List<Network> NETWORKS = Arrays.asList(
            new Network("HomeNet", "0A:11:22:33:44:01", -48, 3, false, "lavender42"),
            new Network("Neighbour", "0A:11:22:33:44:02", -81, 2, false, "x9k2mq7"),
            new Network("Garden Cafe", "0A:11:22:33:44:03", -67, 0, false, ""),
            new Network("HomeNet-5G", "0A:11:22:33:44:04", -57, 3, true, "lavender42"));

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private Network joined;
    private String profileSsid = "";
    private int profileEncryption;
    private byte configureStatus;
    private boolean notifying;

    /** Shows up in BLE scans started from now on, and accepts connections to ADDRESS. */
    public void advertise(Context context) {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] advert = new byte[name.length + 2];
        advert[0] = (byte) (name.length + 1);
        advert[1] = 0x09; // complete local name
        System.arraycopy(name, 0, advert, 2, name.length);
        shadowOf(adapter.getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advert), RSSI, 0));
    }

    /** The reply frame to one complete command frame; null for a frame it drops. */
    public byte[] answer(byte[] command) {
        if (command[0] != HEADER || command[command.length - 1] != checksum(command, command.length - 1)) {
            return null;
        }
        byte[] body = Arrays.copyOfRange(command, 4, command.length - 1);
        switch (command[1]) {
            case 0x01:
                return frame(0x81, networks(false));
            case 0x02:
                return frame(0x82, networks(true));
            case 0x03:
                return frame(0x83, new byte[] {PRODUCT_TYPE, 1, 1});
            case 0x04:
                applyProfile(body);
                return frame(0x84, new byte[0]);
            case 0x05:
                return frame(0x85, status());
            default:
                return null;
        }
    }

    /** Profile: SSID length, SSID, encryption type, password length, password. */
    private void applyProfile(byte[] profile) {
        int ssidLength = profile[0];
        profileSsid = new String(profile, 1, ssidLength, StandardCharsets.UTF_8);
        profileEncryption = profile[ssidLength + 1];
        String password = new String(profile, ssidLength + 3, profile[ssidLength + 2], StandardCharsets.UTF_8);
        joined = null;
        for (Network network : NETWORKS) {
            if (network.ssid.equals(profileSsid) && network.password.equals(password)) {
                joined = network;
            }
        }
        configureStatus = (byte) (joined != null ? 1 : 2);
    }

    private byte[] networks(boolean band5G) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int count = 0;
        for (Network network : NETWORKS) {
            count += network.band5G == band5G ? 1 : 0;
        }
        out.write(count);
        for (Network network : NETWORKS) {
            if (network.band5G == band5G) {
                entry(out, network.ssid, network.bssid, network.rssi + 100, network.encryption);
            }
        }
        return out.toByteArray();
    }

    /** The repeater's uplink: the joined network, else the last profile's SSID, unconnected. */
    private byte[] status() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        if (joined != null) {
            entry(out, joined.ssid, joined.bssid, joined.rssi + 100, joined.encryption);
        } else {
            entry(out, profileSsid, "00:00:00:00:00:00", 0, profileEncryption);
        }
        out.write(joined != null ? 1 : 0);
        out.write(configureStatus);
        return out.toByteArray();
    }

    private static void entry(ByteArrayOutputStream out, String ssid, String bssid, int rawRssi, int encryption) {
        byte[] name = ssid.getBytes(StandardCharsets.UTF_8);
        out.write(name.length);
        out.write(name, 0, name.length);
        for (String part : bssid.split(":")) {
            out.write(Integer.parseInt(part, 16));
        }
        out.write(rawRssi);
        out.write(encryption);
    }

    private static byte[] frame(int id, byte[] body) {
        byte[] out = new byte[body.length + 5];
        out[0] = HEADER;
        out[1] = (byte) id;
        out[2] = (byte) (body.length >> 8);
        out[3] = (byte) body.length;
        System.arraycopy(body, 0, out, 4, body.length);
        out[out.length - 1] = checksum(out, out.length - 1);
        return out;
    }

    private static byte checksum(byte[] bytes, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += bytes[i];
        }
        return (byte) sum;
    }

    /** A GATT client connects: offer the service, accept, and listen to what the client writes. */
    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(BleManager.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(BleManager.COMMAND_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(BleManager.REPLY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        reply.addDescriptor(new BluetoothGattDescriptor(BleManager.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(command);
        service.addCharacteristic(reply);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(reply);
        BluetoothGattCallback client = shadow.getGattCallback();
        Handler air = new Handler(Looper.getMainLooper());
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                client.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                client.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                client.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                byte[] answer = receive(written.getValue());
                for (int i = 0; answer != null && notifying && i < answer.length; i += 20) {
                    byte[] part = Arrays.copyOfRange(answer, i, Math.min(answer.length, i + 20));
                    air.post(() -> client.onCharacteristicChanged(g, reply, part));
                }
                client.onCharacteristicWrite(g, written, status);
            }
        });
        air.post(() -> shadow.notifyConnection(ADDRESS));
    }

    /** Collects written chunks; the reply once a whole command frame has arrived, else null. */
    private byte[] receive(byte[] chunk) {
        received.write(chunk, 0, chunk.length);
        byte[] bytes = received.toByteArray();
        if (bytes.length < 4 || bytes.length < (((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF)) + 5) {
            return null;
        }
        received.reset();
        return answer(bytes);
    }
}
