/*
 * Holds the fixed addresses of the web pages the app opens, each made by appending a path and
 * query to one shared base. It also holds a result code and password length bounds. Every page
 * requests the light theme and names the app; only the terms and privacy pages add hasNav=0, and
 * the file-transfer help page adds a section.
 */
package com.talterix.app.utils;

/**
 * @Description 内置web url
 */
public final class WebUrls {

    /**
     * Shared prefix of every page address below, so changing it moves all of them at once.
     */
    private static final String BASE_URL = "https://web.sample-site.example";

    public static final int RESULT_CODE = 1918;

    private WebUrls() {}


    /**
     * 用户条款
     */
    public static final String USER_TERMS_URL = BASE_URL + "/user-terms?theme_color=light&appName=com.talterix.app&hasNav=0";

    /**
     * 隐私政策
     */
    public static final String PRIVACY_POLICY_URL = BASE_URL + "/privacy-policy?theme_color=light&appName=com.talterix.app&hasNav=0";

    /**
     * 用户注销协议
     */
    public static final String ACCOUNT_DELETE_URL = BASE_URL + "/account-delete-v2?theme_color=light&appName=com.talterix.app";

    /**
     * 修改密码
     */
    public static final String EDIT_PASSWORD_URL = BASE_URL + "/edit-password-new?theme_color=light&appName=com.talterix.app";


    /**
     * 操作指引
     */
    public static final String OPERATIONAL_GUIDANCE_URL = BASE_URL + "/operational-guidance?theme_color=light&appName=com.talterix.app";

    /**
     * 文件传输的操作指引
     */
    public static final String FILE_TRANSFER_HELP_URL = BASE_URL + "/help?theme_color=light&appName=com.talterix.app&section=file_transfer";


    /**
     * 邮箱绑定
     */
    public static final String UPLOAD_EMAIL_URL = BASE_URL + "/upload-email?theme_color=light&appName=com.talterix.app";

    /**
     * 手机绑定
     */
    public static final String UPLOAD_PHONE_URL = BASE_URL + "/upload-phone?theme_color=light&appName=com.talterix.app";

    /**
     * 商业合作
     */
    public static final String BUSINESS_URL = BASE_URL + "/business?theme_color=light&appName=com.talterix.app";



    /**
     * Nickname page, using the same theme and app parameters as the other account pages.
     */
    public static final String UPLOAD_NICKNAME_URL = BASE_URL + "/upload-nickname?theme_color=light&appName=com.talterix.app";


    /**
     * Password length bounds: 6 at the low end and 16 at the high end.
     */
    public static final int MIN_PASSWORD_LENGTH = 6;
    public static final int MAX_PASSWORD_LENGTH = 16;


    /**
     * The only instance, made through the private constructor, which keeps other classes from
     * creating more.
     */
    public static final WebUrls INSTANCE = new WebUrls();
}
