/*
 * Reads reply packets from the manager's ProfileStore in a loop and hands each one, trimmed to its
 * length, to dispatchReply along with the manager's current state. That state, set by
 * BTConfigManager's command methods, picks the configUtil parser. A parse result of STATUS_OK
 * advances the state and, for scan replies, sets scanComplete, while 0 keeps a scan waiting for
 * more packets. A failed read sets RECEIVE_ERROR and parks the thread until startReceiveThread
 * calls wakeReceiver.
 */
package com.fenritor.btconfigbluetooth.BTConfig;

public class ReceiveThread extends Thread{
    private String threadTag = "BTReceiveThread";
    private boolean stopRequested = false;
    /** Kept until waitForData takes it, so a wake that comes before the wait is not lost. */
    private boolean wakeRequested = false;

    public synchronized void wakeReceiver (){
        wakeRequested = true;
        notify();
    }
    /**
     * States with no branch here, and parse results other than 0 or STATUS_OK, leave the state
     * unchanged.
     */
    private void dispatchReply(byte[] rawData,int state){
        int status=-1;
        if(state==ConnectionStates.WLAN_BAND_QUERY){
            status=BTConfigManager.configUtil.parse_wlan_band_reply(rawData, rawData.length);
            if(status==BTConfigManager.STATUS_OK){
                BTConfigManager.instance.setState(ConnectionStates.WLAN_BAND_REPLY);

            }
        }
        else if(state==ConnectionStates.SCAN_2G_START){
            status=BTConfigManager.configUtil.parse_AP_results_2G_reply(rawData, rawData.length);
            if(status==BTConfigManager.STATUS_OK){
                BTConfigManager.scanComplete = true;
                BTConfigManager.instance.setState(ConnectionStates.SCAN_2G_DONE);

            }
            else if(status==0){
                // SCAN_2G_RETRY is handled by the next branch with the same parser, so later
                // packets keep being read as 2.4G results until one returns STATUS_OK.
                BTConfigManager.instance.setState(ConnectionStates.SCAN_2G_RETRY);
            }

        }
        else if(state==ConnectionStates.SCAN_2G_RETRY){
            status=BTConfigManager.configUtil.parse_AP_results_2G_reply(rawData, rawData.length);
            if(status==BTConfigManager.STATUS_OK){
                BTConfigManager.scanComplete = true;
                BTConfigManager.instance.setState(ConnectionStates.SCAN_2G_DONE);

            }
            else if(status==0){
                BTConfigManager.instance.setState(ConnectionStates.SCAN_2G_RETRY);
            }

        }
        else if(state==ConnectionStates.SCAN_5G_START){
            status=BTConfigManager.configUtil.parse_AP_results_5G_reply(rawData, rawData.length);
            if (status == BTConfigManager.STATUS_OK) {
                BTConfigManager.scanComplete = true;
                BTConfigManager.instance.setState(ConnectionStates.SCAN_5G_DONE);
            }
            else if(status==0){
                // The 5G path mirrors the 2.4G one, with SCAN_5G_RETRY as the waiting state and
                // SCAN_5G_DONE on success.
                BTConfigManager.instance.setState(ConnectionStates.SCAN_5G_RETRY);
            }
        }
        else if(state==ConnectionStates.SCAN_5G_RETRY){
            status=BTConfigManager.configUtil.parse_AP_results_5G_reply(rawData, rawData.length);
            if (status == BTConfigManager.STATUS_OK) {
                BTConfigManager.scanComplete = true;
                BTConfigManager.instance.setState(ConnectionStates.SCAN_5G_DONE);
            }
            else if(status==0){
                BTConfigManager.instance.setState(ConnectionStates.SCAN_5G_RETRY);
            }

        }
        else if(state == ConnectionStates.PROFILE_SEND){
             status = BTConfigManager.configUtil.parse_AP_profile_ACK_reply(rawData, rawData.length);

            if (status == BTConfigManager.STATUS_OK) {
                BTConfigManager.instance.setState(ConnectionStates.PROFILE_ACK);
            }

        } else if(state==ConnectionStates.REPEATER_STATUS_QUERY){
            status = BTConfigManager.configUtil.parse_repeater_status_reply(rawData, rawData.length);
            if (status == BTConfigManager.STATUS_OK) {
                BTConfigManager.instance.setState(ConnectionStates.REPEATER_STATUS_DONE);
            }
        }

    }


    public void waitForData() {
        try {
            synchronized(this) {
                while (!wakeRequested) this.wait();
                wakeRequested = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void run(){

        while(!this.stopRequested&&!isInterrupted()){
            // A fresh 10240-byte buffer is used for each read. The returned count is treated as
            // the number of bytes filled, with -1 as failure.
            byte[] rawData = new byte[10240];
            int dataLength=BTConfigManager.instance.getProfileStore().read(rawData);
            if(dataLength==-1){
                BTConfigManager.instance.setState(ConnectionStates.RECEIVE_ERROR);
                waitForData();
            }
            else {
                //-----buffer too large need to trim
                byte[] trimmedData = new byte[dataLength];
                // For example, a count of 12 copies bytes 0 to 11, so the parsers receive a length
                // equal to the real reply size.
                System.arraycopy(rawData, 0, trimmedData, 0, dataLength);

                // State is read after the packet arrives, so a command method that changed it in
                // the meantime decides the parser.
                int state =BTConfigManager.instance.getState();
                dispatchReply(trimmedData, state);
            }
        }
    }


}
