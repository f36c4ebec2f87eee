/*
 * The app's settings and session, kept in PreferenceHelper's SharedPreferences file so that a
 * restart keeps them: last login email and password, access and refresh tokens, the login flag,
 * the language, the guide-skip flag, the cached dashboard and the ids of a firmware update in
 * progress. One object serves Kotlin (AppPrefs.x, AppPrefs.instance.x) and Java (AppPrefs.INSTANCE).
 * clearSession ends the session but keeps the email and password that prefill the login screen.
 */
package app.storage

import com.cyrolor.data.model.DeviceInfoBean
import com.google.gson.Gson
import com.talterix.app.utils.PreferenceHelper

object AppPrefs {
    private const val KEY_EMAIL = "app_email"
    private const val KEY_PASSWORD = "app_password"
    private const val KEY_TOKEN = "app_token"
    private const val KEY_REFRESH_TOKEN = "app_refresh_token"
    private const val KEY_LOGIN = "app_login"
    private const val KEY_LANGUAGE = "app_language"
    private const val KEY_SKIP_GUIDE = "app_skip_guide"
    private const val KEY_DEVICE_INFO = "app_device_info"
    private const val KEY_ADAPTER_ID = "app_ota_adapter_id"
    private const val KEY_ATOMIZER_ID = "app_ota_atomizer_id"

    val instance: AppPrefs
        get() = this

    private fun string(key: String): String = PreferenceHelper.getValue(key, "") as String

    private fun put(key: String, value: Any?) {
        if (value == null) PreferenceHelper.removeValue(key) else PreferenceHelper.putValue(key, value)
    }

    fun getEmail(): String? = string(KEY_EMAIL)

    fun setEmail(email: String?) = put(KEY_EMAIL, email)

    fun getPassword(): String? = string(KEY_PASSWORD)

    fun setPassword(password: String?) = put(KEY_PASSWORD, password)

    val token: String?
        get() = string(KEY_TOKEN)

    fun setToken(token: String?) = put(KEY_TOKEN, token)

    val refreshToken: String?
        get() = string(KEY_REFRESH_TOKEN)

    fun setRefreshToken(refreshToken: String?) = put(KEY_REFRESH_TOKEN, refreshToken)

    /** The login flag under its property name; the same value as setLogin/isLoggedIn. */
    var login: Boolean
        get() = isLoggedIn()
        @JvmName("putLogin") set(value) = setLogin(value)

    fun setLogin(login: Boolean) = put(KEY_LOGIN, login)

    fun isLoggedIn(): Boolean = PreferenceHelper.getValue(KEY_LOGIN, false) as Boolean

    var language: String
        get() = string(KEY_LANGUAGE)
        set(value) = put(KEY_LANGUAGE, value)

    fun isSkipGuide(): Boolean = PreferenceHelper.getValue(KEY_SKIP_GUIDE, false) as Boolean

    fun setSkipGuide(skip: Boolean) = put(KEY_SKIP_GUIDE, skip)

    fun getDeviceInfo(): DeviceInfoBean? =
        string(KEY_DEVICE_INFO).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, DeviceInfoBean::class.java) }

    fun setDeviceInfo(deviceInfo: DeviceInfoBean?) = put(KEY_DEVICE_INFO, deviceInfo)

    /** Id of the adapter's firmware update in progress, "" when none. */
    fun getAdapterId(): String = string(KEY_ADAPTER_ID)

    /** Id of the atomizer's firmware update in progress, "" when none. */
    fun getAtomizerId(): String = string(KEY_ATOMIZER_ID)

    fun clearToken() {
        put(KEY_TOKEN, null)
        put(KEY_REFRESH_TOKEN, null)
    }

    fun clearSession() {
        clearToken()
        put(KEY_LOGIN, null)
        put(KEY_DEVICE_INFO, null)
    }

    fun setAdapterId(id: String?) = put(KEY_ADAPTER_ID, id)

    fun setAtomizerId(id: String?) = put(KEY_ATOMIZER_ID, id)
}
