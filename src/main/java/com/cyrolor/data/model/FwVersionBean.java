/*
 * Describes the firmware situation of an adapter and an atomizer. For each unit it holds an update
 * flag, a latest-version string and a nested record of one firmware package: description, link,
 * md5, release time, size, id, version, package type and a signature holder. The top-level values
 * are public fields that also have getters and setters, so they can be read or changed either way.
 * Nothing compares versions or sets the update flags itself; the bean only stores what it is
 * given. Its nested types share names with those in FwInfoBean but are separate classes and cannot
 * be used in place of them.
 */
package com.cyrolor.data.model;

import java.io.Serializable;

public class FwVersionBean implements Serializable {

    /**
     * Null until set. Callers must check for null before reading the nested package details.
     */
    public AdapterFwInfo adapterFwInfo;
    public AtomizerFwInfo atomizerFwInfo;
    /**
     * The update flags start false and the latest-version strings start as "", so an unfilled bean
     * reports that no update is needed and has an empty version.
     */
    public boolean adapterFwUpdate = false;
    public String adapterLatestVersion = "";
    public boolean atomizerFwUpdate = false;
    public String atomizerLatestVersion = "";

    public AdapterFwInfo getAdapterFwInfo() {
        return adapterFwInfo;
    }

    public String getAdapterLatestVersion() {
        return adapterLatestVersion;
    }

    public AtomizerFwInfo getAtomizerFwInfo() {
        return atomizerFwInfo;
    }

    public String getAtomizerLatestVersion() {
        return atomizerLatestVersion;
    }

    public boolean isAdapterFwUpdate() {
        return adapterFwUpdate;
    }

    public boolean isAtomizerFwUpdate() {
        return atomizerFwUpdate;
    }

    public void setAdapterFwInfo(AdapterFwInfo adapterFwInfo) {
        this.adapterFwInfo = adapterFwInfo;
    }

    public void setAdapterFwUpdate(boolean adapterFwUpdate) {
        this.adapterFwUpdate = adapterFwUpdate;
    }

    public void setAdapterLatestVersion(String adapterLatestVersion) {
        this.adapterLatestVersion = adapterLatestVersion;
    }

    public void setAtomizerFwInfo(AtomizerFwInfo atomizerFwInfo) {
        this.atomizerFwInfo = atomizerFwInfo;
    }

    public void setAtomizerFwUpdate(boolean atomizerFwUpdate) {
        this.atomizerFwUpdate = atomizerFwUpdate;
    }

    public void setAtomizerLatestVersion(String atomizerLatestVersion) {
        this.atomizerLatestVersion = atomizerLatestVersion;
    }

    /**
     * The newVersion flag is separate from the outer adapterFwUpdate. The two are never kept in
     * step here, so a caller reading one does not learn the other.
     */
    public static class AdapterFwInfo implements Serializable {
        public boolean isNewVersion() {
            return newVersion;
        }

        public void setNewVersion(boolean newVersion) {
            this.newVersion = newVersion;
        }

        public boolean newVersion = false;

        /**
         * Null until assigned. Reading the signature therefore needs a null check on this object
         * first.
         */
        public CustomerParams customerParams;
        public String description;
        public String link;
        /**
         * The checksum is kept as a plain string. Nothing here computes or compares it against
         * downloaded data.
         */
        public String md5;
        /**
         * The field names keep their underscores, and the accessors follow them, for example
         * getRelease_at and setFirmware_id. Renaming a field without matching any external naming
         * that feeds it would leave the field unset.
         */
        public String release_at;
        /**
         * Stored as an int, so a size above Integer.MAX_VALUE cannot be represented.
         */
        public int size;
        public String firmware_id;
        public String firmware_version;
        public String package_type;

        public CustomerParams getCustomerParams() {
            return customerParams;
        }

        public String getDescription() {
            return description;
        }

        public String getFirmware_id() {
            return firmware_id;
        }

        public String getFirmware_version() {
            return firmware_version;
        }

        public String getLink() {
            return link;
        }

        public String getMd5() {
            return md5;
        }


        public String getPackage_type() {
            return package_type;
        }

        public String getRelease_at() {
            return release_at;
        }

        public int getSize() {
            return size;
        }

        public void setCustomerParams(CustomerParams customerParams) {
            this.customerParams = customerParams;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFirmware_id(String firmware_id) {
            this.firmware_id = firmware_id;
        }

        public void setFirmware_version(String firmware_version) {
            this.firmware_version = firmware_version;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }


        public void setPackage_type(String package_type) {
            this.package_type = package_type;
        }

        public void setRelease_at(String release_at) {
            this.release_at = release_at;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Holds a single signature string, null by default. The atomizer side has its own class of
         * the same shape.
         */
        public static class CustomerParams implements Serializable {
            public String signature;

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }
        }
    }


    /**
     * Mirrors AdapterFwInfo field for field but is a separate type, so a change to one record's
     * layout must be repeated here by hand.
     */
    public static class AtomizerFwInfo implements Serializable {
        public boolean isNewVersion() {
            return newVersion;
        }

        public void setNewVersion(boolean newVersion) {
            this.newVersion = newVersion;
        }

        /**
         * Defaults to false and is independent of the outer atomizerFwUpdate flag.
         */
        public boolean newVersion = false;

        public CustomerParams customerParams;
        public String description;
        public String link;
        public String md5;
        public String release_at;
        public int size;
        public String firmware_id;
        public String firmware_version;
        public String package_type;

        public CustomerParams getCustomerParams() {
            return customerParams;
        }

        public String getDescription() {
            return description;
        }

        public String getFirmware_id() {
            return firmware_id;
        }

        public String getFirmware_version() {
            return firmware_version;
        }

        public String getLink() {
            return link;
        }

        public String getMd5() {
            return md5;
        }


        public String getPackage_type() {
            return package_type;
        }

        public String getRelease_at() {
            return release_at;
        }

        public int getSize() {
            return size;
        }

        public void setCustomerParams(CustomerParams customerParams) {
            this.customerParams = customerParams;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFirmware_id(String firmware_id) {
            this.firmware_id = firmware_id;
        }

        public void setFirmware_version(String firmware_version) {
            this.firmware_version = firmware_version;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }


        public void setPackage_type(String package_type) {
            this.package_type = package_type;
        }

        public void setRelease_at(String release_at) {
            this.release_at = release_at;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Separate from the adapter's CustomerParams even though both hold one signature string,
         * so an instance of one cannot be assigned to the other.
         */
        public static class CustomerParams implements Serializable {
            public String signature;

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }
        }
    }
}
