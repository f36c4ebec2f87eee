/*
 * Runs an email-and-password sign-in screen: it prefills saved credentials, enables the login
 * button only while both fields pass MacUtils.isValidText, and hands the trimmed values to
 * LoginPresenter. The presenter reports back through the LoginView callbacks: success opens
 * GuideMainActivity and closes this screen, while error maps a numeric code to a toast. The only
 * state kept is isTokenExpired, read from the launching intent in initData. That flag decides
 * whether a notice dialog appears once the layout is ready. The agreement text gets two clickable
 * spans that open WebViewActivity.
 */
package com.talterix.app.ui.account

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import app.storage.AppPrefs
import com.talterix.app.R
import com.talterix.app.base.BaseTalteRixActivity
import com.talterix.app.databinding.ActivityOnlyEmailLoginBinding
import com.talterix.app.dialog.CommBottomConfirmDialog
import com.talterix.app.event.DeviceInfoManager
import com.talterix.app.ui.WebViewActivity
import com.talterix.app.ui.account.presenter.LoginPresenter
import com.talterix.app.ui.guide.GuideMainActivity
import com.talterix.app.utils.CustomToast
import com.talterix.app.utils.MacUtils
import com.cyrolor.data.model.UserInfoBean
import contract.LoginView

@SuppressLint("SetTextI18n")
class OnlyEmailLoginActivity : BaseTalteRixActivity<ActivityOnlyEmailLoginBinding, LoginPresenter>(),
    LoginView {

    /**
     * Set only from the "IS_TOKEN_EXPIRED" intent extra and false when that extra is absent.
     */
    private var isTokenExpired = false



    override fun getLayoutRes(): Int {
        return R.layout.activity_only_email_login
    }

    override fun before() {

    }

    /**
     * Does all screen setup in one pass; the flag must be read before
     * showTokenExpiredDialogIfNeeded runs at the end.
     */
    override fun initData() {
        super.initData()
        isTokenExpired = intent.getBooleanExtra("IS_TOKEN_EXPIRED", false)
        // Stops the DeviceInfoManager singleton whenever this screen is set up.
        DeviceInfoManager.getInstance().stop()
        // Saved values are copied in only when present and non-empty, so an empty stored value
        // leaves the field untouched.
        AppPrefs.getEmail()?.let {
            if (it.isNotEmpty()){
                binding.etAccount.setText(it)
            }
        }
        AppPrefs.getPassword()?.let {
            if (it.isNotEmpty()){
                binding.etPassword.setText(it)
            }
        }
        binding.tvRegister.setOnClickListener {
            toActivity(this, RegisterActivity::class.java)
        }
        binding.tvForgetPwd.setOnClickListener {
            toActivity(this, ForgotPwdActivity::class.java)
        }

        binding.tvVersion.text = "2.0.0.018"

        // Evaluated after the prefill, so stored credentials enable the button at once; the
        // watchers below keep it current afterwards.
        binding.tvLogin.isEnabled = isBtnEnable()

        // The loading view stays visible until the presenter calls success or error, which both
        // hide it again.
        binding.tvLogin.setOnClickListener {
            binding.commLoadingView.visibility = View.VISIBLE
            mPresenter.login(binding.etAccount.text.toString().trim(), binding.etPassword.text.toString().trim())
        }

        // Any edit in either field re-runs the same check, so the button state always matches both
        // fields together.
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvLogin.isEnabled = isBtnEnable()
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvLogin.isEnabled = isBtnEnable()
            }
        })

        // Only the underline colour changes: accent while the field has focus, the normal line
        // colour otherwise.
        binding.etAccount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // 获焦状态
                binding.lineAccount.setBackgroundColor(getColor(R.color.color_accent))
            } else {
                // 未获焦状态
                binding.lineAccount.setBackgroundColor(getColor(R.color.color_line_normal))
            }
        }

        binding.etPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // 获焦状态
                binding.linePassword.setBackgroundColor(getColor(R.color.color_accent))
            } else {
                // 未获焦状态
                binding.linePassword.setBackgroundColor(getColor(R.color.color_line_normal))
            }
        }

        userAgreement()
        showTokenExpiredDialogIfNeeded()
    }

    private fun showTokenExpiredDialogIfNeeded() {
        if (!isTokenExpired) {
            return
        }
        // 延迟显示，确保 Activity 已明确
        binding.root.post {
            val dialog = CommBottomConfirmDialog.getInstance(getString(R.string.token_expired_title), getString(
                R.string.token_expired_message), false)
            dialog.show(supportFragmentManager)
        }
    }

    /**
     * Trims both fields and requires both to pass MacUtils.isValidText; one failing field disables
     * login.
     */
    private fun isBtnEnable(): Boolean{
        val account = binding.etAccount?.text.toString().trim()
        val password = binding.etPassword?.text.toString().trim()

        return MacUtils.isValidText(account) && MacUtils.isValidText(password)
    }

    private fun userAgreement() {
        // The spans are found by searching this text for the link titles, so agreement_tip must
        // contain both the privacy_policy and terms_of_service strings.
        val sourceString = getString(R.string.agreement_tip)
        // 设置《服务条款》为可点击文本，并且设置高亮颜色
        val spannableString = SpannableString(sourceString)
        val privacyPolicy = getString(R.string.privacy_policy)
        // If a title is missing from the text, indexOf returns -1 and setSpan receives a negative
        // start, which throws an exception.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val intent = Intent(this@OnlyEmailLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://legal.example/privacy-policy?theme_color=light&appName=com.talterix.app&hasNav=0")
                intent.putExtra("title", getString(R.string.privacy_policy))
                startActivity(intent)
            }

            // Drops the default link underline and paints the span in the accent colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setColor(getResources().getColor(R.color.color_accent))
            }
        }, sourceString.indexOf(privacyPolicy), sourceString.indexOf(privacyPolicy) + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val termsOfService = getString(R.string.terms_of_service)
        // Built the same way as the privacy link, but it opens the user-terms page with the terms
        // title.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                val intent = Intent(this@OnlyEmailLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", "https://legal.example/user-terms?theme_color=light&appName=com.talterix.app&hasNav=0")
                intent.putExtra("title", getString(R.string.terms_of_service))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setColor(getResources().getColor(R.color.color_accent))
            }
        }, sourceString.indexOf(termsOfService), sourceString.indexOf(termsOfService) + termsOfService.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        binding.checkProtocol.setText(spannableString)
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, and
        // the links would do nothing.
        binding.checkProtocol.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * finishAfterTransition removes this screen once the transition ends, so Back from the guide
     * does not return to login.
     */
    override fun success(userInfo: UserInfoBean) {
        binding.commLoadingView.visibility = View.GONE
        toActivity(this, GuideMainActivity::class.java)
        finishAfterTransition()
    }

    /**
     * Specific codes are tested before the catch-all code<0 branch, so -3 gets its own message.
     * Any other negative code, such as -5, gets login_error_negative. Other codes, such as 500,
     * get login_error_default. The method returns true on every path.
     */
    override fun error(code: Int, msg: String): Boolean {
        binding.commLoadingView.visibility = View.GONE
        if (code == 1003){
            CustomToast.showDefault(getString(R.string.login_error_1003))
        }else if (code == 1000){
            CustomToast.showDefault(getString(R.string.login_error_1000))
        } else if (code==-3){
            CustomToast.showDefault(getString(R.string.login_error_minus_3))
        }else if (code==2099){
            CustomToast.showDefault(getString(R.string.login_error_2099))
        }else if (code<0){
            CustomToast.showDefault(getString(R.string.login_error_negative))
        }else{
            CustomToast.showDefault(getString(R.string.login_error_default))
        }
        return true
    }

    override fun onFinish() {

    }

    /**
     * Returns null because this screen provides no item ids.
     */
    override fun getLayoutItemId(): List<Int>? {
        return null
    }

    override fun initBinding(inflater: LayoutInflater?): ActivityOnlyEmailLoginBinding {
        // The !! throws if the base class passes a null inflater.
        return ActivityOnlyEmailLoginBinding.inflate(inflater!!)
    }
}
