/*
 * Drives configuration of a repeater over BLE. The constructor builds a BleManager, and
 * connectRepeater hands the target SSID to a ConnectThread. Once state is at or above
 * STATE_PAIRED, the command methods build packets with the shared configUtil, write them through
 * bleManager and set state so that ReceiveThread, which reaches this object through the static
 * instance, knows which parser to run on the next reply. ReceiveThread then advances state, and
 * getApScanResults and getRepeaterStatus copy the parsed results from configUtil into ApInfo
 * lists. State is written from the calling thread, ConnectThread and ReceiveThread alike.
 */
package com.fenritor.btconfigbluetooth.BTConfig;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.fenritor.btconfigbluetooth.BTBle.BleManager;
import com.fenritor.libbtconfigutil.APClass;
import com.fenritor.libbtconfigutil.BTConfigUtil;

import store.ProfileStore;
import model.ApInfo;

import java.util.ArrayList;
import java.util.List;

// BTConfig 主流程入口：管理 BLE 扫描、连接以及中继器配置状态机。
public class BTConfigManager {
    public static final boolean DEBUG_ENABLED = true;

    /**
     * Success code: sendApProfile retries until writeData returns this, and ReceiveThread advances
     * state only when a parse returns it.
     */
    public static final byte STATUS_OK = 1;
    /**
     * Used as the connect-status field of every scanned ApInfo and to derive the number of profile
     * write attempts (5 - 2 = 3).
     */
    public static final int DEFAULT_STATUS = 5;
    /**
     * Sent to the handler as a message code by requestWlanBand; the byte widens to the int -111.
     */
    public static final byte MSG_WLAN_BAND = -111;
    public static int pendingResult;
    /**
     * Set by each constructor call. ConnectThread, ReceiveThread and the static getters reach the
     * manager only through this, so a manager must be constructed before any of them run.
     */
    public static BTConfigManager instance;

    /**
     * Set true by ReceiveThread when a 2.4G or 5G result parse returns STATUS_OK.
     */
    public static boolean scanComplete;
    public static int retryCount;
    public static int lastScanStatus;
    public static byte[] macAddress = new byte[6];
    public static int selectedIndex = -1;

    /**
     * One shared object: commands are built here, ReceiveThread parses replies through it, and the
     * result getters then query it.
     */
    public static BTConfigUtil configUtil=new BTConfigUtil();
    private ConnectThread connectThread;
    private ReceiveThread receiveThread;
    public BleManager bleManager;
    private String tag="BTConfig";
    private List<ApInfo> scanned2G;
    private List<ApInfo> scanned5G;
    private List<ApInfo> repeaterStatus;
    private Context context;
    private volatile int state;
    private String ssid;

    private ProfileStore profileStore;
    private Runnable scanRunnable;
    /**
     * Static, so the handler of the latest constructed manager is the one that notifyScanUpdate
     * and startBTScan use.
     */
    private static Handler handler;

    public BTConfigManager(Handler handler, Context context)
    {
        // -2 is below STATE_PAIRED, so every command method is refused until the connection
        // advances the state.
        this.state = -2;
        this.scanned2G = new ArrayList<ApInfo>();
        this.scanned5G = new ArrayList<ApInfo>();
        this.repeaterStatus = new ArrayList<ApInfo>();
        this.instance =this;
        this.handler=handler;
        this.context=context;
        initBle();
        initProfileStore();
    }

    private void initBle(){
        if(bleManager ==null){
            bleManager =new BleManager(context,this);

        }

    }

    /**
     * Posts message code 1 to the handler, and does nothing before a manager has supplied one.
     */
    public static void notifyScanUpdate() {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Returns null when bleManager is unset; otherwise the list comes from BleManager's static
     * getter.
     */
    public static List<ApInfo> getBleScanResults() {
        List<ApInfo> list = null;
        if (instance.bleManager != null) {
            list = BleManager.getDeviceList();
        }

        return list;
    }

    private void initProfileStore() {
        if (this.profileStore == null) {
            this.profileStore = new ProfileStore();
        }
    }

    private void prepareScanRunnable() {
        if (this.scanRunnable != null) {
            return;
        }

        // Created once and reused, so repeated startBTScan calls post the same Runnable; resetScan
        // runs before each new scan.
        this.scanRunnable = new Runnable() {
            @Override
            public void run() {
                bleManager.resetScan();
                bleManager.scanLeDevice(true);
            }
        };
    }

    public void startSiteSurvey2G() {
        if (!isStateReady()) {
            return;
        }

        Log.w(tag, "doSiteSurvey_2G");
        // If send fails, keep current state.
        if (bleManager.writeData(configUtil.construct_site_survery_2G_cmd()) != -1) {
            // ReceiveThread maps SCAN_2G_START to the 2.4G result parser.
            state = ConnectionStates.SCAN_2G_START;
        }
    }

    public void startSiteSurvey5G() {
        if (!isStateReady()) {
            return;
        }

        Log.w(tag, "doSiteSurvey_5G");

        // If send fails, keep current state.
        if (bleManager.writeData(configUtil.construct_site_survery_5G_cmd()) != -1) {
            // ReceiveThread parses replies that arrive in SCAN_5G_START with the 5G result parser.
            state = ConnectionStates.SCAN_5G_START;
        }
    }

    public List<ApInfo> getRepeaterStatus(){
        // Only the first entry is read, so the array must be non-null and non-empty. The returned
        // list belongs to the manager and is cleared on the next call.
        APClass[] results = configUtil.get_repeater_status_results();

        ApInfo apInfo;
        APClass apClass;
        Log.d("MainActivity", "===========================================");
        apClass = results[0];
        Log.d("MainActivity", "SSID  : " + apClass.getSSID());
        Log.d("MainActivity", "MAC   : " + apClass.getMac());
        Log.d("MainActivity", "con st: " + apClass.getConnectStatus());
        Log.d("MainActivity", "RSSI  : " + (apClass.getRssi() - 100));
        Log.d("MainActivity", "cfg st: " + apClass.getConfigureStatus());

        // RSSI is shifted down by 100; for example, a raw 60 becomes -40.
        apInfo = new ApInfo(apClass.getSSID(), apClass.getMac(), apClass.getRssi() - 100, apClass.getEncrpytType(), apClass.getConnectStatus(),apClass.getConfigureStatus());

        this.repeaterStatus.clear();
        this.repeaterStatus.add(apInfo);
        return this.repeaterStatus;
    }
    public int getBandSupport2G(){
        int bandCode2G = configUtil.get_band_support_2G_result();
        Log.i(tag, "BTConfigLib.so get_band_support_2G = " + bandCode2G);
        return bandCode2G;
    }
    public int getBandSupport5G(){
        int bandCode5G = configUtil.get_band_support_5G_result();
        Log.i(tag, "BTConfigLib.so get_band_support_5G = " + bandCode5G);
        return bandCode5G;
    }

    /**
     * 0 selects 2.4G, 1 selects 5G, and any other value returns null. Both lists are cleared
     * first, so a 2.4G call also empties an earlier 5G result. A null array yields the empty list.
     */
    public List<ApInfo> getApScanResults(int band) {
        ApInfo apInfo;
        this.scanned2G.clear();
        this.scanned5G.clear();
        APClass res[]=null;
        if (band == 0) {
            Log.e(this.tag, "2G");
            res=configUtil.get_AP_scan_2G_results();
            if (res == null) {
                return this.scanned2G;
            }

            for(APClass resElement:res){
                // Each 2.4G entry gets connect status DEFAULT_STATUS and band flag 0; the 5G loop
                // uses flag 1.
                apInfo = new ApInfo(resElement.getSSID(), resElement.getMac(), resElement.getRssi() - 100, resElement.getEncrpytType(), DEFAULT_STATUS,(byte) 0);
                this.scanned2G.add(apInfo);

            }
            return this.scanned2G;

        } else if (band == 1) {
            Log.e(this.tag, "5G");
            res = configUtil.get_AP_scan_5G_results();

            if (res == null) {
                return this.scanned5G;

            }
            for(APClass apClass:res){
                apInfo = new ApInfo(apClass.getSSID(), apClass.getMac(), apClass.getRssi() - 100, apClass.getEncrpytType(), DEFAULT_STATUS,(byte) 1);
                this.scanned5G.add(apInfo);
            }
            return this.scanned5G;
        }

        return null;
    }

    public void stopConnectThread() {
        if (this.connectThread != null) {
            this.connectThread.pauseThread();
        }

    }

    public void checkRepeaterStatus(){
        if (!isStateReady()) {
            return;
        }
        // State is set before the write so that the reply is already routed to the repeater-status
        // parser.
        state = ConnectionStates.REPEATER_STATUS_QUERY;
        bleManager.writeData(configUtil.construct_check_repeater_status_cmd());
    }

    public void requestWlanBand() {
        if (!isStateReady()) {
            return;
        }

        // WLAN_BAND_QUERY routes the next reply to the band parser. The write is skipped while
        // bleManager is still sending, but the state and the handler message still change.
        state = ConnectionStates.WLAN_BAND_QUERY;
        handler.sendEmptyMessage(MSG_WLAN_BAND);

        if(!bleManager.sending){
            bleManager.writeData(configUtil.construct_get_wlan_band_cmd());
        }
    }


    public void sendApProfile(byte[] profileData){
        byte[] cmd=null;
        if(!isStateReady()){
           return;
        }
        cmd=configUtil.construct_AP_profile_cmd(profileData, profileData.length);
        if (cmd != null) {
            // DEFAULT_STATUS - 2 gives 3 attempts, and each failed write is followed by a 100 ms
            // sleep.
            int remainingAttempts = DEFAULT_STATUS - 2;
            // Set before writing so that ReceiveThread parses the answer as a profile ACK.
            this.state = ConnectionStates.PROFILE_SEND;
            // Retry the write up to three times until it reports success.
            while (remainingAttempts > 0 && this.bleManager.writeData(cmd) != STATUS_OK) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                --remainingAttempts;
            }
        } else {
            // A null command is only logged, and state stays unchanged.
            Log.i(tag, "sendBuff == null");
        }
    }

    public void startBTScan(){
        Log.e(tag,"startBTScan");
        // Without a handler the scan starts on the calling thread; otherwise it runs on the
        // handler's thread.
        if (handler == null) {
            this.bleManager.resetScan();
            this.bleManager.scanLeDevice(true);
        } else {
            prepareScanRunnable();
            handler.post(this.scanRunnable);
        }
    }
    // 开始连接，启动或唤醒 connect thread
    public void connectRepeater(String ssid) {
        state = ConnectionStates.STATE_CONNECTING;
        // The SSID is stored before the thread starts or resumes, because ConnectThread reads it
        // through getTargetSsid.
        this.ssid=ssid;
        bleManager.prepareConnect();
        // The thread is created once, and later calls wake the paused thread for another attempt.
        if (this.connectThread == null) {
            this.connectThread =new ConnectThread();
            this.connectThread.start();
        } else {
            this.connectThread.resumeThread();
        }
    }

    public void startReceiveThread(){
        // Nothing is received below STATE_PAIRED. Later calls notify the existing thread out of
        // waitForData, for example after a RECEIVE_ERROR.
        if (state < ConnectionStates.STATE_PAIRED) {
            return;
        }

        if (this.receiveThread == null) {
            this.receiveThread=new ReceiveThread();
            this.receiveThread.start();
        } else {
            this.receiveThread.wakeReceiver();
        }
    }

    /**
     * Gate for every command method: true only for states at or above STATE_PAIRED (20).
     */
    private boolean isStateReady() {
        if (state < ConnectionStates.STATE_PAIRED) {
            return false;
        }
        return true;
    }
    public boolean isBleAvailable(){
        return bleManager.isBleSupported();
    }
    public boolean isBleEnabled(){
        return bleManager.isBluetoothEnabled();
    }


    public BleManager getBleManager(){
        return this.bleManager;
    }


    public int getState() {
        return state;
    }

    public String getTargetSsid() {
        return ssid;
    }

    public ProfileStore getProfileStore() {
        return profileStore;
    }

    public int getProductType() {
        return BTConfigManager.configUtil.get_product_type();
    }

    public void setState(int state){
        this.state=state;
    }
}
