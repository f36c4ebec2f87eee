/*
 * Integer states for the BTConfig flow. The values are compared numerically, so every state from
 * STATE_PAIRED (20) up allows commands and every lower one blocks them. ReceiveThread picks its
 * reply parser by the current value and then moves to the next state.
 */
package com.fenritor.btconfigbluetooth.BTConfig;

//BLE / BT 连接与配置过程中的状态常量
public class ConnectionStates {
    public static final int STATE_CONNECTING = 16;      // 正在连接远端设备
    public static final int STATE_CONNECT_FAILED = 17;   // 连接失败
    public static final int STATE_CONNECTED = 19;

    public static final int STATE_PAIRED = 20;           // 此状态及以上可以开始发送命令（查询 / 配置 / 扫描等）

    public static final int WLAN_BAND_QUERY = 32;        // 已发送波段查询命令

    public static final int WLAN_BAND_REPLY = 33;        // 波段查询回复已解析
    /**
     * Set by startSiteSurvey2G. On a parse of STATUS_OK, ReceiveThread moves to SCAN_2G_DONE; on
     * 0, it moves to SCAN_2G_RETRY.
     */
    public static final int SCAN_2G_START = 37;          // 已发送 2.4G 扫描命令
    public static final int SCAN_2G_RETRY = 38;          // 2.4G 扫描结果尚未收齐
    public static final int SCAN_2G_DONE = 39;           // 2.4G 扫描完成
    public static final int SCAN_2G_WAIT = 40;
    public static final int SCAN_5G_START = 42;          // 已发送 5G 扫描命令
    public static final int SCAN_5G_RETRY = 43;          // 5G 扫描结果尚未收齐
    public static final int SCAN_5G_DONE = 44;           // 5G 扫描完成
    public static final int SCAN_5G_WAIT = 45;
    public static final int PROFILE_SEND = 64;           // 已发送 AP 配置信息
    public static final int PROFILE_ACK = 65;            // 配置发送后已收到 ACK
    public static final int REPEATER_STATUS_QUERY = 69;  // 查询中继设置状态
    public static final int REPEATER_STATUS_DONE = 70;   // 中继状态查询结束
    public static final int RECEIVE_ERROR = 80;          // 接收数据时发生错误
    public static final int STATE_RESERVED = 113;
}
