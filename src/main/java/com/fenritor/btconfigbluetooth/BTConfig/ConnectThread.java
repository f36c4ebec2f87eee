/*
 * Runs connection attempts on its own thread. Each loop pass marks the manager STATE_CONNECTING,
 * asks BleManager to connect to the target SSID and records STATE_CONNECT_FAILED on a false
 * result. It then waits in pauseThread until connectRepeater calls resumeThread.
 */
package com.fenritor.btconfigbluetooth.BTConfig;

import android.util.Log;

public class ConnectThread extends Thread {
    private String threadTag = "BTConnectThread";
    private boolean stopRequested = false;
    /** Set by a resumeThread that may come while an attempt runs, before pauseThread waits. */
    private boolean resumeRequested = false;

    public synchronized void pauseThread(){
        this.stopRequested = !this.resumeRequested;
        try {
            while (this.stopRequested) wait();
        }catch (InterruptedException e){
            e.printStackTrace();
        }
        this.resumeRequested = false;
    }
    public synchronized void resumeThread(){
        this.stopRequested = false;
        this.resumeRequested = true;
        notify();
    }

    @Override
    public void run(){
        while(!this.stopRequested&&!isInterrupted()){
            Log.d(threadTag,"connect to repeater");
            // Connection is now in progress.
            BTConfigManager.instance.setState(ConnectionStates.STATE_CONNECTING);

            String targetSsid=BTConfigManager.instance.getTargetSsid();

            // If connection attempt fails, report failure state.
            if (!BTConfigManager.instance.getBleManager().connect(targetSsid)) {
                BTConfigManager.instance.setState(ConnectionStates.STATE_CONNECT_FAILED);
            }
            // pauseThread sets the stop flag unless a resume already came during this attempt, and
            // resumeThread clears it before notifying, so a resumed thread passes the loop check
            // and tries again.
            pauseThread();
        }
    }
}
