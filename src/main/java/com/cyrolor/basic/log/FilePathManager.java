/*
 * Holds one root directory and builds every storage path from it by string concatenation with
 * File.separator. Data folders such as agps, dial, feedback, camera and share sit directly under
 * the root, while each log category nests under getLogPath. With a root of R and a / separator,
 * getBleLogPath returns R/log/ble and getDialFilePath returns R/dial, which differs from
 * getDialLogPath at R/log/dial. Until init receives a non-empty path the root is "", so results
 * start with the separator, such as /log.
 */
package com.cyrolor.basic.log;

import android.text.TextUtils;

import java.io.File;

/**
 * 日志存储文件路径管理类
 */
public class FilePathManager {

    private static FilePathManager sFilePathManager;
    /**
     * Paths are rebuilt on every call, so a later init changes the result of every getter.
     */
    private String mRootDir = "";

    private FilePathManager() {
    }

    public static FilePathManager getInstance() {
        if (sFilePathManager == null) {
            sFilePathManager = new FilePathManager();
        }

        return sFilePathManager;
    }

    /**
     * 初始化文件路径
     *
     * @param filePath 路径
     */
    public void init(String filePath) {

        // A null or empty argument leaves the earlier root in place instead of clearing it.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        mRootDir = filePath;
    }

    /**
     * 获取AGPS文件存储地址
     */
    public String getAGPSFilePath() {
        return mRootDir.concat(File.separator).concat("agps");
    }

    /**
     * 获取BLE Log存储地址
     */
    public String getBleLogPath() {
        return getLogPath().concat(File.separator).concat("ble");
    }

    /**
     * 获取崩溃日志存储地址
     */
    public String getCrashPath() {
        return getLogPath().concat(File.separator).concat("crash");
    }

    /**
     * 获取数据库Log存储地址
     */
    public String getDBLogPath() {
        return getLogPath().concat(File.separator).concat("db");
    }

    /**
     * 获取数据加载未经解析的Log存储地址
     */
    public String getDataLoadLogPath() {
        return getLogPath().concat(File.separator).concat("data_load");
    }

    /**
     * 获取设备同步数据时存储Log的地址
     */
    public String getDeviceSyncDataLogPath() {
        return getLogPath().concat(File.separator).concat("device_sync");
    }

    /**
     * 表盘文件存储地址
     */
    public String getDialFilePath() {
        return mRootDir.concat(File.separator).concat("dial");
    }

    /**
     * 获取表盘加载Log文件存储地址
     */
    public String getDialLogPath() {
        return getLogPath().concat(File.separator).concat("dial");
    }

    /**
     * 反馈日志路径
     */
    public String getFeedbackPath() {
        return mRootDir.concat(File.separator).concat("feedback");
    }

    /**
     * 获取Google Fit日志存储地址
     */
    public String getGoogleFitLogPath() {
        return getLogPath().concat(File.separator).concat("google_fit");
    }

    /**
     * 获取Log文件存储地址
     */
    public String getLogPath() {
        return mRootDir.concat(File.separator).concat("log");
    }

    /**
     * 获取OTA log存放地址
     */
    public String getOtaLogPath() {
        return getLogPath().concat(File.separator).concat("ota");
    }

    /**
     * 遥控拍照使用的照片存储地址
     */
    public String getRemoteCameraFilePath() {
        return mRootDir.concat(File.separator).concat("camera");
    }

    /**
     * 获取根存储路径
     */
    public String getRootPath() {
        return mRootDir;
    }

    /**
     * 获取分享文件名存储地址
     */
    public String getShareFilePath() {
        return mRootDir.concat(File.separator).concat("share");
    }

    /**
     * 获取SDK lib中UTE Log存放地址
     */
    public String getUTELogPath() {
        return getLogPath().concat(File.separator).concat("sdk_ute");
    }
}
