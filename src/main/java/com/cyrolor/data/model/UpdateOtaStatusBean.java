/*
 * State of one firmware update as the cloud reports it: its id, the status ("running", "done" or
 * "failed") and the progress in percent.
 */
package com.cyrolor.data.model;

public class UpdateOtaStatusBean {
    private String otaUpdateId;
    private String status;
    private int progress;

    public String getOtaUpdateId() {
        return otaUpdateId;
    }

    public String getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }
}
