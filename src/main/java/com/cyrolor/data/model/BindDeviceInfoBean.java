/*
 * Holds identity details for two paired units, an adapter and an atomizer, as twelve plain string
 * properties in two matching groups of six: BLE MAC, firmware version, model number, serial
 * number, Wi-Fi MAC and device name. Every field starts as an empty string, so a getter returns ""
 * rather than null until its setter runs. Nothing is validated or derived, and the fields do not
 * depend on each other.
 */
package com.cyrolor.data.model;

public class BindDeviceInfoBean {
    /**
     * The empty-string defaults let callers concatenate or compare a field without a null check
     * when only some of the values have been filled in.
     */
    private String adapterBleMac = "";
    private String adapterFwVersion = "";
    private String adapterModelNumber = "";
    private String adapterSerialNumber = "";
    private String adapterWifiMac = "";
    private String adapterDeviceName = "";
    private String atomizerBleMac = "";
    private String atomizerFwVersion = "";
    private String atomizerModelNumber = "";
    private String atomizerSerialNumber = "";
    private String atomizerWifiMac = "";
    private String atomizerDeviceName = "";

    public String getAdapterBleMac() {
        return adapterBleMac;
    }

    public String getAdapterDeviceName() {
        return adapterDeviceName;
    }

    public String getAdapterFwVersion() {
        return adapterFwVersion;
    }

    public String getAdapterModelNumber() {
        return adapterModelNumber;
    }

    public String getAdapterSerialNumber() {
        return adapterSerialNumber;
    }

    public String getAdapterWifiMac() {
        return adapterWifiMac;
    }

    public String getAtomizerBleMac() {
        return atomizerBleMac;
    }

    public String getAtomizerDeviceName() {
        return atomizerDeviceName;
    }

    public String getAtomizerFwVersion() {
        return atomizerFwVersion;
    }

    public String getAtomizerModelNumber() {
        return atomizerModelNumber;
    }

    public String getAtomizerSerialNumber() {
        return atomizerSerialNumber;
    }

    public String getAtomizerWifiMac() {
        return atomizerWifiMac;
    }

    /**
     * Setters store the argument exactly as given, with no trimming, format check or null guard.
     * Passing null replaces the "" default, and a later getter then returns null.
     */
    public void setAdapterBleMac(String adapterBleMac) {
        this.adapterBleMac = adapterBleMac;
    }

    public void setAdapterDeviceName(String adapterDeviceName) {
        this.adapterDeviceName = adapterDeviceName;
    }

    public void setAdapterFwVersion(String adapterFwVersion) {
        this.adapterFwVersion = adapterFwVersion;
    }

    public void setAdapterModelNumber(String adapterModelNumber) {
        this.adapterModelNumber = adapterModelNumber;
    }

    public void setAdapterSerialNumber(String adapterSerialNumber) {
        this.adapterSerialNumber = adapterSerialNumber;
    }

    public void setAdapterWifiMac(String adapterWifiMac) {
        this.adapterWifiMac = adapterWifiMac;
    }

    public void setAtomizerBleMac(String atomizerBleMac) {
        this.atomizerBleMac = atomizerBleMac;
    }

    public void setAtomizerDeviceName(String atomizerDeviceName) {
        this.atomizerDeviceName = atomizerDeviceName;
    }

    public void setAtomizerFwVersion(String atomizerFwVersion) {
        this.atomizerFwVersion = atomizerFwVersion;
    }

    public void setAtomizerModelNumber(String atomizerModelNumber) {
        this.atomizerModelNumber = atomizerModelNumber;
    }

    public void setAtomizerSerialNumber(String atomizerSerialNumber) {
        this.atomizerSerialNumber = atomizerSerialNumber;
    }

    public void setAtomizerWifiMac(String atomizerWifiMac) {
        this.atomizerWifiMac = atomizerWifiMac;
    }
}
