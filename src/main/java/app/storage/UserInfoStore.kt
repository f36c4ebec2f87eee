/*
 * The signed-in user's profile and access token, kept as JSON in PreferenceHelper's
 * SharedPreferences file so that a restart keeps them. saveUserInfo and setUserInfo are the same
 * write; null removes the stored profile.
 */
package app.storage

import com.cyrolor.data.model.UserInfoBean
import com.google.gson.Gson
import com.talterix.app.utils.PreferenceHelper

object UserInfoStore {
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_TOKEN = "user_token"

    fun getUserInfo(): UserInfoBean? {
        val json = PreferenceHelper.getValue(KEY_USER_INFO, "") as String
        return if (json.isEmpty()) null else Gson().fromJson(json, UserInfoBean::class.java)
    }

    fun setUserInfo(userInfo: UserInfoBean?) {
        if (userInfo == null) PreferenceHelper.removeValue(KEY_USER_INFO) else PreferenceHelper.putValue(KEY_USER_INFO, userInfo)
    }

    fun saveUserInfo(userInfo: UserInfoBean?) = setUserInfo(userInfo)

    fun saveToken(token: String?) = PreferenceHelper.putValue(KEY_TOKEN, token)
}
