/*
 * Carries one device's settings and status: LED dimming for adapter and atomizer, the atomizer
 * spray interval, online and pause flags, timestamps and a list of scent entries. The one piece of
 * logic picks the effective spray interval, preferring the first scent's own interval when it is
 * one of the accepted values and otherwise falling back to the stored field. The nested
 * ScentEntity and TranslationsEntity types are Serializable, so a whole bean, scent list included,
 * can go through Java serialization. This is only possible if the List implementation that is set
 * is also serializable.
 */
package com.cyrolor.data.model;

import java.io.Serializable;
import java.util.List;

public class DeviceInfoBean  implements Serializable {
    private int adapterLedDimming = 0;
    private int atomizerLedDimming = 0;
    /**
     * The fallback interval defaults to 10. It is used whenever the scent list cannot supply an
     * accepted value.
     */
    private int atomizerSprayInterval = 10;
    private String atomizerWifiMac = "";
    private long createdAt;
    private boolean isAdapterOnline = false;
    private boolean isAtomizerOnline = false;
    private boolean isPause = false;
    /**
     * Has no getter or setter here and is read only by toString, so a value appears only if it is
     * assigned by some other means.
     */
    private long updatedAt;
    /**
     * May be null; nothing initializes it. getValidAtomizerSprayInterval treats null and empty
     * lists the same way.
     */
    private List<ScentEntity> scent;

    /**
     * Only the first scent entry is consulted, and its interval must be exactly 10, 20, 30 or 60.
     * For example, a first entry with sameSprayInterval 20 returns 20. A value of 15 or 0 returns
     * atomizerSprayInterval instead, which is 10 by default. A null or empty list also returns
     * atomizerSprayInterval.
     */
    public int getValidAtomizerSprayInterval() {
        if (scent != null && !scent.isEmpty()) {
            // The list must contain a non-null first element, because a null entry here would
            // throw NullPointerException.
            int interval = scent.get(0).getSameSprayInterval();
            if (interval == 10 || interval == 20 || interval == 30 || interval == 60) {
                return interval;
            }
        }
        return atomizerSprayInterval;
    }


    public int getAdapterLedDimming() {
        return adapterLedDimming;
    }

    public int getAtomizerLedDimming() {
        return atomizerLedDimming;
    }

    /**
     * Returns the raw field with no reference to the scent list. Use getValidAtomizerSprayInterval
     * when the value the scents imply is wanted.
     */
    public int getAtomizerSprayInterval() {
        return atomizerSprayInterval;
    }

    public String getAtomizerWifiMac() {
        return atomizerWifiMac;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the stored list reference itself, so changes made through it also change this bean.
     */
    public List<ScentEntity> getScent() {
        return scent;
    }

    public boolean isAdapterOnline() {
        return isAdapterOnline;
    }

    public boolean isAtomizerOnline() {
        return isAtomizerOnline;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setAdapterLedDimming(int adapterLedDimming) {
        this.adapterLedDimming = adapterLedDimming;
    }

    public void setAdapterOnline(boolean adapterOnline) {
        isAdapterOnline = adapterOnline;
    }

    public void setAtomizerLedDimming(int atomizerLedDimming) {
        this.atomizerLedDimming = atomizerLedDimming;
    }

    public void setAtomizerOnline(boolean atomizerOnline) {
        isAtomizerOnline = atomizerOnline;
    }

    public void setAtomizerSprayInterval(int atomizerSprayInterval) {
        this.atomizerSprayInterval = atomizerSprayInterval;
    }

    public void setAtomizerWifiMac(String atomizerWifiMac) {
        this.atomizerWifiMac = atomizerWifiMac;
    }
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }
    public void setScent(List<ScentEntity> scent) {
        this.scent = scent;
    }

    @Override
    public String toString() {
        // The scent part prints through the list's own toString. ScentEntity does not override
        // toString, so each entry appears in the default Object form.
        return "DeviceInfoBean{" +
                "adapterLedDimming=" + adapterLedDimming +
                ", atomizerLedDimming=" + atomizerLedDimming +
                ", atomizerSprayInterval=" + atomizerSprayInterval +
                ", atomizerWifiMac='" + atomizerWifiMac + '\'' +
                ", createdAt=" + createdAt +
                ", isAdapterOnline=" + isAdapterOnline +
                ", isAtomizerOnline=" + isAtomizerOnline +
                ", isPause=" + isPause +
                ", updatedAt=" + updatedAt +
                ", scent=" + scent +
                '}';
    }

    /**
     * Scent entry nested in the device bean. Its only constructor takes six values, so scentId,
     * sameSprayInterval and translations start as 0, 0 and null. With sameSprayInterval left at 0,
     * the outer bean always falls back to its own interval.
     */
    public static class ScentEntity implements Serializable{
        /**
         * Public and also reachable through getScentId and setScentId, so it can change by either
         * route.
         */
        public int scentId;
        private String code;
        private int position;
        private boolean fixed;
        private String name;
        private float percentage;
        private int cartridgeId;
        private int sameSprayInterval;

        public int getScentId() {
            return scentId;
        }

        public void setScentId(int scentId) {
            this.scentId = scentId;
        }

        public List<TranslationsEntity> getTranslations() {
            return translations;
        }

        public void setTranslations(List<TranslationsEntity> translations) {
            this.translations = translations;
        }

        public List<TranslationsEntity> translations;

        public ScentEntity(String code, int position, boolean fixed, String name, float percentage, int cartridgeId) {
            this.code = code;
            this.position = position;
            this.fixed = fixed;
            this.name = name;
            this.percentage = percentage;
            this.cartridgeId = cartridgeId;
        }

        public int getCartridgeId() {
            return cartridgeId;
        }


        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public float getPercentage() {
            return percentage;
        }

        public int getPosition() {
            return position;
        }

        public int getSameSprayInterval() {
            return sameSprayInterval;
        }

        public boolean isFixed() {
            return fixed;
        }
        public void setCartridgeId(int cartridgeId) {
            this.cartridgeId = cartridgeId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setFixed(boolean fixed) {
            this.fixed = fixed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPercentage(float percentage) {
            this.percentage = percentage;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSameSprayInterval(int sameSprayInterval) {
            this.sameSprayInterval = sameSprayInterval;
        }


        /**
         * Bare data holder with public fields and no accessors. Every field keeps its Java default
         * until something assigns it.
         */
        public static class TranslationsEntity implements Serializable {
            public int id;
            public String lang;
            public String name;
            public String description;
            public long createdAt;
            public long updatedAt;
            public int scentId;
        }
    }
}
