/*
 * Signs a user in through two chained SessionApi calls: login returns tokens, then onAuthSuccess
 * stores them in UserInfoStore and AppPrefs, marks the session as logged in and requests the
 * current user through LoginCallback. Only the first call drives the view's before and onFinish
 * progress hooks. The second call reports only success or error. Email and password are saved only
 * once a non-null user comes back.
 */
package com.talterix.app.ui.account.presenter

import app.storage.AppPrefs
import app.storage.UserInfoStore
import com.talterix.app.base.mvp.BasePresenter
import com.cyrolor.data.model.AuthBean
import com.cyrolor.data.model.UserInfoBean
import com.cyrolor.net.SessionApi
import contract.LoginView

class LoginPresenter : BasePresenter<LoginView>() {

    class LoginCallback(
        private val email: String,
        private val password: String,
        private val presenter: LoginPresenter,
    ) : SessionApi.ApiCallback<UserInfoBean?> {
        override fun onSuccess(bean: UserInfoBean?) {
            // A null user ends silently: nothing is stored, and the view hears neither success nor
            // error.
            bean?.let {
                UserInfoStore.saveUserInfo(it)
                AppPrefs.setEmail(email)
                AppPrefs.setPassword(password)
                presenter.view.success(it)
            }
        }

        override fun before() {}
        override fun error(code: Int, msg: String) {
            presenter.view.error(code, msg)
        }

        override fun onFinish() {}
    }

    fun onAuthSuccess(authBean: AuthBean, email: String, password: String) {
        UserInfoStore.saveToken(authBean.accessToken)
        AppPrefs.setToken(authBean.accessToken)
        AppPrefs.setRefreshToken(authBean.refreshToken)
        AppPrefs.setLogin(true)
        // Tokens and the login flag are already saved before this request, so they stay even if it
        // fails.
        SessionApi.getCurrentUser(LoginCallback(email, password, this))
    }

    fun login(email: String, password: String) {
        SessionApi.login(email, password, object : SessionApi.ApiCallback<AuthBean> {
            override fun onSuccess(authBean: AuthBean) {
                onAuthSuccess(authBean, email, password)
            }

            override fun before() {
                view.before()
            }

            override fun error(code: Int, msg: String) {
                view.error(code, msg)
            }

            override fun onFinish() {
                view.onFinish()
            }
        })
    }
}
