/*
 * Registers an account, then signs straight in with the same credentials and loads the profile,
 * chaining three SessionApi calls: register, login, and getCurrentUser inside fetchUserInfo. Email
 * and password are stored when login succeeds. The tokens and login flag are stored just before
 * the profile request. The view gets before and onFinish from the first two calls, while the
 * profile call reports only registerSuccess or error.
 */
package com.talterix.app.ui.account.presenter

import app.storage.AppPrefs
import app.storage.UserInfoStore
import com.talterix.app.base.mvp.BasePresenter
import com.cyrolor.basic.log.LogUtil
import com.cyrolor.data.model.AuthBean
import com.cyrolor.data.model.UserInfoBean
import com.cyrolor.net.SessionApi
import view.RegisterView

open class RegisterPresenter : BasePresenter<RegisterView>() {
    private var email: String? = null

    fun fetchUserInfo(authBean: AuthBean) {
        UserInfoStore.saveToken(authBean.accessToken)
        AppPrefs.setToken(authBean.accessToken)
        AppPrefs.setRefreshToken(authBean.refreshToken)
        AppPrefs.setLogin(true)
        SessionApi.getCurrentUser(object : SessionApi.ApiCallback<UserInfoBean?> {
            override fun onSuccess(bean: UserInfoBean?) {
                // A null user gives neither registerSuccess nor error, so the view is left
                // waiting.
                bean?.let { userInfo ->
                    UserInfoStore.saveUserInfo(userInfo)
                    view.registerSuccess(userInfo)
                }
            }

            override fun before() {}
            override fun error(code: Int, msg: String) {
                view.error(code, msg)
            }
            override fun onFinish() {}
        })
    }

    /**
     * Credentials are saved before fetchUserInfo stores the tokens, so they persist even if the
     * profile request fails.
     */
    open fun login(email: String, password: String) {
        SessionApi.login(email, password, object : SessionApi.ApiCallback<AuthBean> {
            override fun onSuccess(authBean: AuthBean) {
                AppPrefs.setEmail(email)
                AppPrefs.setPassword(password)
                fetchUserInfo(authBean)
            }

            override fun before() {
                view.before()
            }

            override fun error(code: Int, msg: String) {
                LogUtil.d("login", "code:$code ,msg$msg")
                view.error(code, msg)
            }

            override fun onFinish() {
                view.onFinish()
            }
        })
    }

    open fun register(email: String, password: String, nickname: String, regApp: String) {
        // Without a nickname, fall back to the part of the e-mail before '@'
        val nick = if (nickname.isEmpty()) {
            if (email.contains("@")) {
                email.substring(0, email.indexOf("@"))
            } else {
                email
            }
        } else {
            nickname
        }
        SessionApi.register(
            email, password, nick, regApp,
            object : SessionApi.ApiCallback<UserInfoBean> {
                override fun onSuccess(bean: UserInfoBean) {
                    // The bean returned by registration is ignored; the stored profile comes later
                    // from getCurrentUser.
                    login(email, password)
                }

                override fun before() {
                    // Any stored token is cleared as registration starts, so until login saves new
                    // tokens none is kept.
                    AppPrefs.clearToken()
                    view.before()
                }

                override fun error(code: Int, msg: String) {
                    LogUtil.d("register", "code:$code ,msg$msg")
                    view.error(code, msg)
                }

                override fun onFinish() {
                    view.onFinish()
                }
            },
        )
    }
}
