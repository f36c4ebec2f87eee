/*
 * One entry of a BTConfig list, as BTConfigManager and BleManager build it: a repeater found by the
 * BLE scan (SSID is its advertised name, MAC its Bluetooth address), a network from a site survey,
 * or the repeater's own uplink from a status query. RSSI is in dBm.
 */
package model;

public class ApInfo {
    private final String ssid;
    private final String mac;
    private final int rssi;
    private final int encryptType;
    private final int connectStatus;
    private final byte configureStatus;

    public ApInfo(String ssid, String mac, int rssi, int encryptType, int connectStatus, byte configureStatus) {
        this.ssid = ssid;
        this.mac = mac;
        this.rssi = rssi;
        this.encryptType = encryptType;
        this.connectStatus = connectStatus;
        this.configureStatus = configureStatus;
    }

    public String getSsid() {
        return ssid;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    /** 0 open, 1 WEP, 2 WPA-PSK, 3 WPA2-PSK (see APClass). */
    public int getEncryptType() {
        return encryptType;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    /**
     * The configure status of a repeater status entry (see APClass); survey entries carry their
     * band here instead, 0 for 2.4G and 1 for 5G.
     */
    public byte getConfigureStatus() {
        return configureStatus;
    }
}
