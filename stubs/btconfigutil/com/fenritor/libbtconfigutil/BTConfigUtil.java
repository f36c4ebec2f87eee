/*
 * Stand-in for the vendor's BTConfig packet library (a native .so wrapper that no registry
 * serves): the same calls, written in plain Java over this project's own packet format.
 *
 * Every command and reply is one frame:
 *
 *   byte 0      0xA5, the frame header
 *   byte 1      command id; a reply carries its command's id with bit 7 set (0x01 -> 0x81)
 *   bytes 2-3   payload length N, unsigned, big-endian
 *   N bytes     payload
 *   last byte   checksum: the low 8 bits of the sum of every byte before it
 *
 * Commands and their replies' payloads:
 *
 *   0x01 site survey 2.4G, 0x02 site survey 5G (no payload)
 *        reply: count, then per network: SSID length, SSID (UTF-8), BSSID (6 bytes), RSSI + 100
 *        (one unsigned byte, so -40 dBm is 60), encryption type
 *   0x03 WLAN band (no payload)
 *        reply: product type, 2.4G supported (1/0), 5G supported (1/0)
 *   0x04 AP profile; payload: the profile exactly as the caller built it (see
 *        construct_AP_profile_cmd)
 *        reply: empty payload, the repeater has taken the profile
 *   0x05 repeater status (no payload)
 *        reply: as a survey reply, each entry followed by its connect status and configure status
 *        (see APClass)
 *
 * Encryption types: 0 open, 1 WEP, 2 WPA-PSK, 3 WPA2-PSK.
 *
 * A reply may come in several notifications. Each parse_*_reply call takes one of them and returns
 * 0 while the frame is incomplete, 1 once it is complete and valid (its results are then in the
 * getters), and -1 for a frame that is not the expected reply or fails its checksum; a complete or
 * failed frame starts the next call afresh.
 */
package com.fenritor.libbtconfigutil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class BTConfigUtil {
    private static final byte HEADER = (byte) 0xA5;
    private static final int SURVEY_2G = 0x01;
    private static final int SURVEY_5G = 0x02;
    private static final int WLAN_BAND = 0x03;
    private static final int AP_PROFILE = 0x04;
    private static final int REPEATER_STATUS = 0x05;
    private static final int REPLY = 0x80;

    /** Notifications of the reply being received, until its frame is complete. */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private byte[] payload;
    private volatile APClass[] scan2G;
    private volatile APClass[] scan5G;
    private volatile APClass[] repeaterStatus;
    private volatile int productType;
    private volatile int band2G;
    private volatile int band5G;

    public byte[] construct_site_survery_2G_cmd() {
        return frame(SURVEY_2G, new byte[0]);
    }

    public byte[] construct_site_survery_5G_cmd() {
        return frame(SURVEY_5G, new byte[0]);
    }

    public byte[] construct_get_wlan_band_cmd() {
        return frame(WLAN_BAND, new byte[0]);
    }

    public byte[] construct_check_repeater_status_cmd() {
        return frame(REPEATER_STATUS, new byte[0]);
    }

    /**
     * Frames the first len bytes of profile, which the caller lays out as: SSID length, SSID
     * (UTF-8), encryption type, password length, password (UTF-8). For "Home" with WPA2-PSK and
     * password "secret1" that is 4 'H' 'o' 'm' 'e' 3 7 's' 'e' 'c' 'r' 'e' 't' '1'.
     */
    public byte[] construct_AP_profile_cmd(byte[] profile, int len) {
        return frame(AP_PROFILE, Arrays.copyOf(profile, len));
    }

    public int parse_wlan_band_reply(byte[] data, int len) {
        int status = collect(data, len, WLAN_BAND);
        if (status == 1) {
            productType = payload[0] & 0xFF;
            band2G = payload[1];
            band5G = payload[2];
        }
        return status;
    }

    public int parse_AP_results_2G_reply(byte[] data, int len) {
        int status = collect(data, len, SURVEY_2G);
        if (status == 1) {
            scan2G = readNetworks(false);
        }
        return status;
    }

    public int parse_AP_results_5G_reply(byte[] data, int len) {
        int status = collect(data, len, SURVEY_5G);
        if (status == 1) {
            scan5G = readNetworks(false);
        }
        return status;
    }

    public int parse_AP_profile_ACK_reply(byte[] data, int len) {
        return collect(data, len, AP_PROFILE);
    }

    public int parse_repeater_status_reply(byte[] data, int len) {
        int status = collect(data, len, REPEATER_STATUS);
        if (status == 1) {
            repeaterStatus = readNetworks(true);
        }
        return status;
    }

    /** Null until a 2.4G survey reply has been parsed. */
    public APClass[] get_AP_scan_2G_results() {
        return scan2G;
    }

    /** Null until a 5G survey reply has been parsed. */
    public APClass[] get_AP_scan_5G_results() {
        return scan5G;
    }

    /** Null until a repeater status reply has been parsed. */
    public APClass[] get_repeater_status_results() {
        return repeaterStatus;
    }

    /** 1 when the repeater supports 2.4G, from the last WLAN band reply. */
    public int get_band_support_2G_result() {
        return band2G;
    }

    /** 1 when the repeater supports 5G, from the last WLAN band reply. */
    public int get_band_support_5G_result() {
        return band5G;
    }

    /** The repeater's own product code, from the last WLAN band reply. */
    public int get_product_type() {
        return productType;
    }

    private static byte[] frame(int command, byte[] body) {
        byte[] out = new byte[body.length + 5];
        out[0] = HEADER;
        out[1] = (byte) command;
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

    /** Adds one notification; on a complete valid reply to command, leaves its body in payload. */
    private synchronized int collect(byte[] data, int len, int command) {
        pending.write(data, 0, len);
        byte[] bytes = pending.toByteArray();
        if (bytes.length > 0 && bytes[0] != HEADER) {
            pending.reset();
            return -1;
        }
        if (bytes.length < 4) {
            return 0;
        }
        int size = ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        if (bytes.length < size + 5) {
            return 0;
        }
        pending.reset();
        if (bytes[1] != (byte) (command | REPLY) || bytes[size + 4] != checksum(bytes, size + 4)) {
            return -1;
        }
        payload = Arrays.copyOfRange(bytes, 4, size + 4);
        return 1;
    }

    private APClass[] readNetworks(boolean withStatus) {
        ByteBuffer in = ByteBuffer.wrap(payload);
        APClass[] networks = new APClass[in.get() & 0xFF];
        for (int i = 0; i < networks.length; i++) {
            byte[] ssid = new byte[in.get() & 0xFF];
            in.get(ssid);
            StringBuilder mac = new StringBuilder();
            for (int b = 0; b < 6; b++) {
                mac.append(b == 0 ? "" : ":").append(String.format("%02X", in.get()));
            }
            int rssi = in.get() & 0xFF;
            int encryption = in.get();
            int connect = withStatus ? in.get() : 0;
            byte configure = withStatus ? in.get() : 0;
            networks[i] = new APClass(new String(ssid, StandardCharsets.UTF_8), mac.toString(), rssi,
                    encryption, connect, configure);
        }
        return networks;
    }
}
