/*
 * Describes a scent with public fields for code, id, image id, name, position, status,
 * description, spray timing values, timestamps and translations. Only translations has accessors.
 * The outer class is not Serializable although its nested TranslationsEntity is. It is a separate
 * type from DeviceInfoBean.ScentEntity and holds sameSprayInterval as a long rather than an int.
 */
package com.cyrolor.data.model;

import java.io.Serializable;
import java.util.List;

public class ScentEntity {
    public List<TranslationsEntity> translations;
    public String code;
    public long id = 0;
    public String imageId;
    public String name;
    public int position;
    public int status;
    public long createdAt;
    public String description;
    public long diffSprayInterval;
    public long maxSprayTimes;
    /**
     * Stored as a long, so copying it into DeviceInfoBean.ScentEntity, which uses an int, needs an
     * explicit narrowing cast.
     */
    public long sameSprayInterval;
    public long sprayDuration;
    public long updatedAt;

    public List<TranslationsEntity> getTranslations() {
        return translations;
    }

    public void setTranslations(List<TranslationsEntity> translations) {
        this.translations = translations;
    }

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
