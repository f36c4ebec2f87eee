/*
 * Resets a forgotten password: the cloud mails a verification code to the email typed, and the
 * code with a new password typed twice sets the new password. Success returns to the login screen
 * with the email filled in and the old saved password dropped; an error shows a toast by code.
 */
package com.talterix.app.ui.account

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.storage.AppPrefs
import com.cyrolor.net.SessionApi
import com.talterix.app.R
import com.talterix.app.base.BaseTalteRixActivity
import com.talterix.app.base.mvp.BasePresenter
import com.talterix.app.base.mvp.MvpView
import com.talterix.app.databinding.ActivityForgetPwdBinding
import com.talterix.app.utils.CustomToast
import com.talterix.app.utils.MacUtils

class ForgotPwdActivity : BaseTalteRixActivity<ActivityForgetPwdBinding, BasePresenter<MvpView>>() {

    override fun getLayoutRes(): Int = R.layout.activity_forget_pwd

    override fun getLayoutItemId(): List<Int>? = null

    override fun initBinding(inflater: LayoutInflater?): ActivityForgetPwdBinding =
        ActivityForgetPwdBinding.inflate(inflater!!)

    override fun initData() {
        super.initData()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = updateButtons()
        }
        binding.etEmail.addTextChangedListener(watcher)
        binding.etCode.addTextChangedListener(watcher)
        binding.etPassword.addTextChangedListener(watcher)
        binding.etPasswordConfirm.addTextChangedListener(watcher)
        updateButtons()

        binding.tvGetVerifyCode.setOnClickListener {
            SessionApi.sendVerifyCode(text(binding.etEmail), Request(R.string.forgot_code_sent) {})
        }
        binding.tvSubmit.setOnClickListener {
            val email = text(binding.etEmail)
            val password = text(binding.etPassword)
            if (password != text(binding.etPasswordConfirm)) {
                CustomToast.showDefault(getString(R.string.register_password_mismatch))
                return@setOnClickListener
            }
            SessionApi.resetPassword(email, text(binding.etCode), password, Request(R.string.forgot_password_reset) {
                AppPrefs.setEmail(email)
                AppPrefs.setPassword("")
                // A new login screen in place of the one below, so it reads the email again.
                startActivity(Intent(this, OnlyEmailLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            })
        }
        binding.tvCancel.setOnClickListener { finish() }
    }

    private fun text(view: TextView) = view.text.toString().trim()

    private fun updateButtons() {
        val emailOk = MacUtils.isValidText(text(binding.etEmail))
        binding.tvGetVerifyCode.isEnabled = emailOk
        binding.tvSubmit.isEnabled = emailOk && MacUtils.isValidText(text(binding.etCode)) &&
                MacUtils.isValidText(text(binding.etPassword)) && MacUtils.isValidText(text(binding.etPasswordConfirm))
    }

    /** Shows the loading view while a call runs, then the done toast and onDone, or the error toast. */
    private inner class Request(private val doneText: Int, private val onDone: () -> Unit) : SessionApi.ApiCallback<String> {
        override fun before() {
            binding.commLoadingView.visibility = View.VISIBLE
        }

        override fun onSuccess(t: String?) {
            CustomToast.showDefault(getString(doneText))
            onDone()
        }

        override fun error(code: Int, msg: String?) {
            CustomToast.showDefault(
                getString(
                    when {
                        code == 1000 -> R.string.forgot_error_1000
                        code == 1004 -> R.string.forgot_error_1004
                        code == 2099 -> R.string.cloud_error_2099
                        code < 0 -> R.string.login_error_negative
                        else -> R.string.forgot_error_default
                    }
                )
            )
        }

        override fun onFinish() {
            binding.commLoadingView.visibility = View.GONE
        }
    }
}
