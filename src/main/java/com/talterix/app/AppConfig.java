package com.talterix.app;

/**
 * Run-time settings of the app. Both are read from system properties so a run can change them
 * without code: talterix.debug (true stops the background device polling) and talterix.server.url,
 * the cloud server's base address, which is this machine's loopback address by default.
 */
public class AppConfig {
    public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080/";

    private static AppConfig instance;

    public boolean debug = Boolean.getBoolean("talterix.debug");

    public String serverUrl = System.getProperty("talterix.server.url", DEFAULT_SERVER_URL);

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
