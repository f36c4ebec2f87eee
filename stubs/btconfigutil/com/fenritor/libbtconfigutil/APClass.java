/*
 * Stand-in for the vendor's BTConfig packet library (see BTConfigUtil): one network from a site
 * survey reply, or the repeater's own uplink from a repeater status reply.
 */
package com.fenritor.libbtconfigutil;

public class APClass {
    private final String ssid;
    private final String mac;
    private final int rssi;
    private final int encryptType;
    private final int connectStatus;
    private final byte configureStatus;

    APClass(String ssid, String mac, int rssi, int encryptType, int connectStatus, byte configureStatus) {
        this.ssid = ssid;
        this.mac = mac;
        this.rssi = rssi;
        this.encryptType = encryptType;
        this.connectStatus = connectStatus;
        this.configureStatus = configureStatus;
    }

    public String getSSID() {
        return ssid;
    }

    /** The BSSID as "AA:BB:CC:DD:EE:FF". */
    public String getMac() {
        return mac;
    }

    /** Signal as sent, dBm + 100: 60 means -40 dBm. */
    public int getRssi() {
        return rssi;
    }

    /** 0 open, 1 WEP, 2 WPA-PSK, 3 WPA2-PSK. */
    public int getEncrpytType() {
        return encryptType;
    }

    /** Repeater status only: 1 while the repeater is connected to this network, else 0. */
    public int getConnectStatus() {
        return connectStatus;
    }

    /**
     * Repeater status only: 0 no profile received yet, 1 the profile was applied and the network
     * joined, 2 joining the profile's network failed (wrong password or network not found).
     */
    public byte getConfigureStatus() {
        return configureStatus;
    }
}
