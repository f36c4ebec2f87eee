/*
 * Decides where the app goes on launch: the protocol dialog, the email login screen or the main
 * screen. On first launch a protocol dialog with two clickable policy links is shown. After it has
 * been accepted, a stored refresh token is pushed into SessionApi and refreshed, then the current
 * user is validated. Negative error codes keep the stored session and move on to the main screen,
 * while other codes clear the session and go to login. Every navigation passes through
 * startActivityAfterLaunchDelay, which measures against the time this activity was constructed.
 */
package com.talterix.app.ui

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talterix.app.base.BaseTalteRixActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityLaunchBinding
import com.talterix.app.dialog.ProtocolDialog
import com.talterix.app.R
import com.talterix.app.ui.account.OnlyEmailLoginActivity
import com.talterix.app.ui.main.MainActivity
import com.talterix.app.utils.NetworkUtils
import com.talterix.app.utils.PermissionPrefs
import com.cyrolor.basic.log.LogUtil
import com.cyrolor.data.model.AuthBean
import com.cyrolor.data.model.UserInfoBean
import com.cyrolor.net.SessionApi
import com.cyrolor.net.ResultCallback
import app.storage.AppPrefs
import app.storage.UserInfoStore

class LaunchActivity : BaseTalteRixActivity<ActivityLaunchBinding, BasePresenter<MvpView>>() {
    /**
     * Recorded when the activity object is constructed, so the launch delay counts from before
     * initData runs.
     */
    private val launchStartTime = System.currentTimeMillis()

    override fun getLayoutRes(): Int {
        return R.layout.activity_launch
    }

    override fun initViews() {
        super.initViews()
    }

    override fun initBinding(inflater: LayoutInflater?): ActivityLaunchBinding {
        return ActivityLaunchBinding.inflate(inflater!!)
    }

    /**
     * Confirming saves the protocol-read flag and always routes to login. Cancelling finishes this
     * activity without navigating anywhere.
     */
    private fun protocolDialog() {
        ProtocolDialog(this, userAgreement(), object : ProtocolDialog.OnActiveClickListener {
            override fun onConfirm() {
                PermissionPrefs.setProtocolRead(true)
                toLoginActivity()
            }

            override fun onCancel() {
                finish()
            }
        }).show()
    }

    /**
     * Each policy title is found with indexOf, so only its first occurrence in the protocol
     * content becomes clickable. The content string must contain both titles word for word for the
     * span ranges to be valid.
     */
    private fun userAgreement(): SpannableString {
        val str = getString(R.string.protocol_content)
        val spannableString = SpannableString(str)
        val privacyPolicy = getString(R.string.privacy_policy)
        // Opens the in-app WebViewActivity, passing the page address and the localized title as
        // the "url" and "title" extras.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LaunchActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://policies.example/privacy-policy?theme_color=light&appName=com.talterix.app&hasNav=0")
                intent.putExtra("title", getString(R.string.privacy_policy))
                startActivity(intent)
            }

            // Removes the default link underline and applies the app's link color, so the span
            // shows only as colored text.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.link_color)
            }
        }, str.indexOf(privacyPolicy), str.indexOf(privacyPolicy) + privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val agreement = getString(R.string.terms_of_service)
        // Same pattern as the privacy span, with the terms-of-service title and page.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LaunchActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://policies.example/user-terms?theme_color=light&appName=com.talterix.app&hasNav=0")
                intent.putExtra("title", getString(R.string.terms_of_service))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.link_color)
            }
        }, str.indexOf(agreement), str.indexOf(agreement) + agreement.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }

    override fun getLayoutItemId(): List<Int?>? {
        return null
    }

    /**
     * The protocol flag decides the first branch. After that, only a non-empty stored refresh
     * token leads to a network check. Without one the user goes straight to login.
     */
    override fun initData() {
        super.initData()
        if (!PermissionPrefs.isProtocolRead()) {
            // Shrinks the logo to one third of the constraint width and raises it to 20% of the
            // vertical space before the dialog opens.
            val layoutParams = binding.ivLogo.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.matchConstraintPercentWidth = 0.333333f
            layoutParams.verticalBias = 0.2f
            binding.ivLogo.layoutParams = layoutParams
            protocolDialog()
        } else {
            val pref = AppPrefs.instance
            // A missing refresh token is treated as empty, which sends the user to login.
            val refreshToken = pref.refreshToken ?: ""

            if (refreshToken.isNotEmpty()) {
                // The stored tokens are placed on SessionApi before any request so that later
                // calls carry them. An empty access token leaves SessionApi's current value
                // untouched.
                SessionApi.refreshToken = refreshToken
                val accessToken = pref.token ?: ""
                if (accessToken.isNotEmpty()) {
                    SessionApi.accessToken = accessToken
                }
                // With no network, the refresh is skipped and the stored session is trusted.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    LogUtil.eSave("无网络登录")
                    toMainActivityAfterLaunchDelay()
                } else {
                    SessionApi.refreshAccessToken(refreshToken, object : ResultCallback<AuthBean>() {
                        override fun onError(code: Int, message: String?): Boolean {
                            LogUtil.eSave("onError 这是返回的：$code")
                            // Negative codes keep the stored session and continue offline
                            if (code < 0) {
                                // Reloads the refresh token from preferences into SessionApi
                                // before continuing offline.
                                SessionApi.refreshToken = AppPrefs.instance.refreshToken
                                toMainActivityAfterLaunchDelay()
                            } else {
                                // A non-negative error code ends the session: stored tokens and
                                // the cached user are cleared before routing to login.
                                AppPrefs.instance.clearSession()
                                UserInfoStore.setUserInfo(null)
                                toLoginActivity()
                            }

                            return true
                        }

                        override fun onSuccess(data: AuthBean?) {
                            LogUtil.eSave("这是返回的：${if (data != null) "ok" else "null"}")
                            // A successful refresh always moves on to user validation, even when
                            // data is null.
                            validateCurrentUser()

                        }

                        override fun onStart() {
                        }

                        override fun onFinish() {
                        }
                    })
                }

            } else {
                toLoginActivity()
            }


        }

    }


    private fun toMainActivityAfterLaunchDelay() {
        startActivityAfterLaunchDelay(Intent(this@LaunchActivity, MainActivity::class.java))
    }

    /**
     * Confirms that the refreshed session belongs to a real user before entering the main screen.
     * Every outcome ends in exactly one delayed navigation.
     */
    private fun validateCurrentUser() {
        SessionApi.getCurrentUser(object : SessionApi.ApiCallback<UserInfoBean> {
            override fun before() = Unit

            override fun onSuccess(bean: UserInfoBean?) {
                // A null bean, a null or blank id, or the literal id "guest-app" all count as no
                // valid user.
                if (bean?.id.isNullOrBlank() || bean?.id == "guest-app") {
                    LogUtil.eSave("启动页用户校验失败：无有效用户ID")
                    AppPrefs.instance.clearSession()
                    UserInfoStore.setUserInfo(null)
                    toLoginActivity()
                } else {
                    // Marks the user as logged in and caches the returned profile for later
                    // screens.
                    AppPrefs.instance.login = true
                    UserInfoStore.setUserInfo(bean)
                    toMainActivityAfterLaunchDelay()
                }
            }

            override fun error(code: Int, msg: String?) {
                LogUtil.eSave("启动页用户校验失败：$code $msg")
                // Negative codes keep the session and any previously cached user info.
                if (code < 0) {
                    toMainActivityAfterLaunchDelay()
                } else {
                    AppPrefs.instance.clearSession()
                    UserInfoStore.setUserInfo(null)
                    toLoginActivity()
                }
            }

            override fun onFinish() = Unit
        })
    }

    // Keeps the launch screen visible for at least two seconds
    private fun startActivityAfterLaunchDelay(intent: Intent) {
        // Example: if 500 ms have elapsed, remaining is 1500. If 2500 ms have elapsed, it is
        // coerced to 0 and the post runs immediately.
        val elapsed = System.currentTimeMillis() - launchStartTime
        val remaining = (2000L - elapsed).coerceAtLeast(0L)
        binding.root.postDelayed({
            // If the activity is already finishing, for instance after a back press, the posted
            // navigation does nothing.
            if (!isFinishing) {
                finishAfterTransition()
                startActivity(intent)
            }
        }, remaining)
    }


    /**
     * Public, but it goes through the same minimum-display delay as the main-screen route.
     */
    fun toLoginActivity() {
        startActivityAfterLaunchDelay(Intent(this, OnlyEmailLoginActivity::class.java))

    }

}
