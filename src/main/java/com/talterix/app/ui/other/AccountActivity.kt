/*
 * Shows the signed-in user's nickname and email from UserInfoStore and sends each account action
 * to its screen. Logout runs after a confirmation dialog, and nickname, email, password and
 * deletion open WebViewActivity pages. The nickname and email launches pass WebUrls.RESULT_CODE
 * as the request code, the same value that onActivityResult checks as the result code. On that result, the
 * returned nickname is copied into the row, the held userInfo and the store.
 */
package com.talterix.app.ui.other

import android.content.Intent
import android.view.LayoutInflater
import com.talterix.app.R
import com.talterix.app.TalteRixApp
import com.talterix.app.base.BaseCommTitleActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityAccountBinding
import com.talterix.app.dialog.CommBottomConfirmDialog
import com.talterix.app.ui.WebViewActivity
import com.talterix.app.ui.account.OnlyEmailLoginActivity
import com.talterix.app.utils.WebUrls
import com.cyrolor.data.model.UserInfoBean
import app.storage.AppPrefs
import app.storage.UserInfoStore

/**
 * 账号信息
 */
class AccountActivity : BaseCommTitleActivity<ActivityAccountBinding, BasePresenter<MvpView?>?>() {
    /**
     * Kept as a field so that onActivityResult updates the same object that initData loaded. It
     * stays null when no user is stored.
     */
    var userInfo: UserInfoBean? = null
    override fun initBinding(inflater: LayoutInflater?): ActivityAccountBinding {
        return ActivityAccountBinding.inflate(inflater!!)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_account
    }

    override fun initViews() {
        super.initViews()
        initTitle(getString(R.string.account_title))
    }

    override fun initData() {
        super.initData()
        userInfo = UserInfoStore.getUserInfo()
        var nickName = if (userInfo != null) userInfo!!.nickname else ""
        var email = if (userInfo != null) userInfo!!.email else ""

        // Turns a missing user or a missing field into an empty string, so the length checks below
        // never see null.
        if (nickName == null) nickName = ""
        if (email == null) email = ""

        // An empty value leaves the row's existing text as it is instead of writing a blank.
        if (nickName.length > 0) {
            binding.tvNickname.setData(nickName)
        }
        if (email.length > 0) {
            binding.tvEmail.setData(email)
        }

        binding.tvLogout.setOnClickListener { view ->
            val dialog = CommBottomConfirmDialog.getInstance(getString(R.string.logout_title),
                    getString(R.string.logout_message), false)
            dialog.setRightClickListener { _ ->
                AppPrefs.instance.clearSession()
                // The session is cleared first. Then every other tracked activity is finished,
                // then this one, and the email login screen is started last.
                finishAllActivitiesExcept(AccountActivity::class.java,
                        TalteRixApp.instance.activities)
                finishAfterTransition()
                toActivity(this, OnlyEmailLoginActivity::class.java)
            }.show(supportFragmentManager)
        }
        binding.tvNickname.setOnClickListener { view ->
            WebViewActivity.launch(this, "",
                    "https://web.vendor.example/upload-nickname?theme_color=light&appName=com.example.app", WebViewActivity.MODIFY_PWD, WebUrls.RESULT_CODE)
        }
        binding.tvEmail.setOnClickListener { view ->
            WebViewActivity.launch(this, "",
                    "https://web.vendor.example/upload-email?theme_color=light&appName=com.example.app", WebViewActivity.MODIFY_PWD, WebUrls.RESULT_CODE)
        }
        binding.tvPwd.setOnClickListener { view ->
            WebViewActivity.launch(this, "",
                    "https://web.vendor.example/edit-password-new?theme_color=light&appName=com.example.app", WebViewActivity.MODIFY_PWD)
        }
        binding.tvDelUser.setOnClickListener { view ->
            WebViewActivity.launch(this, getString(R.string.delete_account),
                    "https://web.vendor.example/account-delete-v2?theme_color=light&appName=com.example.app", WebViewActivity.DELETE_ACCOUNT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this result code is handled; any other result is ignored.
        if (resultCode == WebUrls.RESULT_CODE) {
            if (!data!!.extras!!.isEmpty) {
                // An absent nickname extra casts to null, and that null is then shown and stored.
                val nickname = data.extras!!["nickname"] as String?
                binding.tvNickname.setData(nickname)
                if (userInfo != null) {
                    userInfo!!.nickname = nickname
                }
                // Saves the updated object so a later initData reads the new nickname.
                UserInfoStore.setUserInfo(userInfo)
            }
        }
    }
}
