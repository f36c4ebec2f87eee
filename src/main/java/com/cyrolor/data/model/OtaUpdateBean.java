/*
 * Groups the values needed to start a firmware update on an adapter and an atomizer. For each unit
 * it holds a file URL, a signature, an update flag, a version and an update id, as public fields
 * that also have getters and setters. Unlike the other firmware beans it does not implement
 * Serializable. Its strings default to null and its flags to false.
 */
package com.cyrolor.data.model;

public class OtaUpdateBean {
    /**
     * The URL is stored as given. No format check or download happens in this class.
     */
    public String adapterFwFileUrl;
    public String adapterFwSignature;
    /**
     * Defaults to false and is not derived from the version or URL fields. A caller must set it
     * explicitly.
     */
    public boolean adapterFwUpdate;
    public String adapterFwVersion;
    /**
     * Null until assigned. Any caller that sends or logs it must handle the null case.
     */
    public String adapterOtaUpdateId;
    /**
     * The atomizer fields repeat the adapter group one for one. A new adapter property needs a
     * matching atomizer field and accessors to keep the two groups aligned.
     */
    public String atomizerFwFileUrl;
    public String atomizerFwSignature;
    public boolean atomizerFwUpdate;
    public String atomizerFwVersion;
    public String atomizerOtaUpdateId;

    public String getAdapterFwFileUrl() {
        return adapterFwFileUrl;
    }

    public String getAdapterFwSignature() {
        return adapterFwSignature;
    }

    public String getAdapterFwVersion() {
        return adapterFwVersion;
    }

    public String getAdapterOtaUpdateId() {
        return adapterOtaUpdateId;
    }

    public String getAtomizerFwFileUrl() {
        return atomizerFwFileUrl;
    }

    public String getAtomizerFwSignature() {
        return atomizerFwSignature;
    }

    public String getAtomizerFwVersion() {
        return atomizerFwVersion;
    }

    public String getAtomizerOtaUpdateId() {
        return atomizerOtaUpdateId;
    }

    public boolean isAdapterFwUpdate() {
        return adapterFwUpdate;
    }

    public boolean isAtomizerFwUpdate() {
        return atomizerFwUpdate;
    }

    public void setAdapterFwFileUrl(String adapterFwFileUrl) {
        this.adapterFwFileUrl = adapterFwFileUrl;
    }

    public void setAdapterFwSignature(String adapterFwSignature) {
        this.adapterFwSignature = adapterFwSignature;
    }

    public void setAdapterFwUpdate(boolean adapterFwUpdate) {
        this.adapterFwUpdate = adapterFwUpdate;
    }

    public void setAdapterFwVersion(String adapterFwVersion) {
        this.adapterFwVersion = adapterFwVersion;
    }

    public void setAdapterOtaUpdateId(String adapterOtaUpdateId) {
        this.adapterOtaUpdateId = adapterOtaUpdateId;
    }

    public void setAtomizerFwFileUrl(String atomizerFwFileUrl) {
        this.atomizerFwFileUrl = atomizerFwFileUrl;
    }

    public void setAtomizerFwSignature(String atomizerFwSignature) {
        this.atomizerFwSignature = atomizerFwSignature;
    }

    public void setAtomizerFwUpdate(boolean atomizerFwUpdate) {
        this.atomizerFwUpdate = atomizerFwUpdate;
    }

    public void setAtomizerFwVersion(String atomizerFwVersion) {
        this.atomizerFwVersion = atomizerFwVersion;
    }

    public void setAtomizerOtaUpdateId(String atomizerOtaUpdateId) {
        this.atomizerOtaUpdateId = atomizerOtaUpdateId;
    }
}
