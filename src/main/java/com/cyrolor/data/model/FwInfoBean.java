/*
 * Pairs the firmware details of an adapter and an atomizer, each kept in its own nested type of
 * six public strings. Both references start null and are simply stored and returned. The two
 * nested types have identical fields but are distinct classes, so one cannot be assigned to the
 * other.
 */
package com.cyrolor.data.model;

import java.io.Serializable;

public class FwInfoBean implements Serializable {
    public AdapterFwInfo adapterFwInfo;
    public AtomizerFwInfo atomizerFwInfo;

    public AdapterFwInfo getAdapterFwInfo() {
        return adapterFwInfo;
    }

    public AtomizerFwInfo getAtomizerFwInfo() {
        return atomizerFwInfo;
    }

    public void setAdapterFwInfo(AdapterFwInfo adapterFwInfo) {
        this.adapterFwInfo = adapterFwInfo;
    }

    public void setAtomizerFwInfo(AtomizerFwInfo atomizerFwInfo) {
        this.atomizerFwInfo = atomizerFwInfo;
    }

    /**
     * Every field is public with no accessors and defaults to null until assigned.
     */
    public static class AdapterFwInfo implements Serializable {
        public String bleMac;
        public String deviceName;
        public String model;
        public String serial;
        public String version;
        public String wifiMac;
    }

    public static class AtomizerFwInfo implements Serializable {
        public String bleMac;
        public String deviceName;
        public String model;
        public String serial;
        public String version;
        public String wifiMac;
    }
}
