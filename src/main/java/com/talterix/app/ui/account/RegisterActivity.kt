/*
 * Creates a cloud account from a nickname, an email and a password typed twice, once the
 * agreement is ticked. RegisterPresenter registers, then signs the new user in; success goes on as
 * a login does (the guide screen, with every other screen closed), an error shows a toast by code.
 */
package com.talterix.app.ui.account

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.cyrolor.data.model.UserInfoBean
import com.talterix.app.R
import com.talterix.app.TalteRixApp
import com.talterix.app.base.BaseTalteRixActivity
import com.talterix.app.databinding.ActivityRegisterBinding
import com.talterix.app.ui.account.presenter.RegisterPresenter
import com.talterix.app.ui.guide.GuideMainActivity
import com.talterix.app.utils.CustomToast
import com.talterix.app.utils.MacUtils
import view.RegisterView

class RegisterActivity : BaseTalteRixActivity<ActivityRegisterBinding, RegisterPresenter>(), RegisterView {

    override fun getLayoutRes(): Int = R.layout.activity_register

    override fun getLayoutItemId(): List<Int>? = null

    override fun initBinding(inflater: LayoutInflater?): ActivityRegisterBinding =
        ActivityRegisterBinding.inflate(inflater!!)

    override fun initData() {
        super.initData()
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The agreement box and each of the three watched fields re-run this check. The
                // nickname is never watched, so typing in it alone leaves the button's state as it
                // was.
                binding.tvLogin.isEnabled = isBtnEnable()
            }
        }
        binding.etAccount.addTextChangedListener(watcher)
        binding.etPassword.addTextChangedListener(watcher)
        binding.etPasswordConfirm.addTextChangedListener(watcher)
        // The agreement is a check box in the layout; ticking it re-runs the same check.
        (binding.checkProtocol as? CompoundButton)?.setOnCheckedChangeListener { _, _ ->
            binding.tvLogin.isEnabled = isBtnEnable()
        }
        // The watcher fires only on later edits, so the button's starting state is set here from
        // the fields as they are now.
        binding.tvLogin.isEnabled = isBtnEnable()

        binding.tvLogin.setOnClickListener {
            val password = binding.etPassword.text.toString().trim()
            // The two passwords are compared only on tap, after trimming; isBtnEnable checks only
            // that each field is valid. A mismatch shows the toast and sends nothing.
            if (password != binding.etPasswordConfirm.text.toString().trim()) {
                CustomToast.showDefault(getString(R.string.register_password_mismatch))
                return@setOnClickListener
            }
            // The nickname is sent trimmed, even when it is empty, because isBtnEnable never
            // checks it.
            mPresenter.register(
                binding.etAccount.text.toString().trim(), password,
                binding.etNickname.text.toString().trim(), packageName
            )
        }
        binding.tvCancel.setOnClickListener { finish() }
    }

    private fun isBtnEnable(): Boolean {
        // Comparing with != false means a checkProtocol that is not a CompoundButton counts as
        // agreed, so the button then depends only on the three fields.
        val agreed = (binding.checkProtocol as? CompoundButton)?.isChecked != false
        return agreed && MacUtils.isValidText(binding.etAccount.text.toString().trim()) &&
                MacUtils.isValidText(binding.etPassword.text.toString().trim()) &&
                MacUtils.isValidText(binding.etPasswordConfirm.text.toString().trim())
    }

    override fun before() {
        binding.commLoadingView.visibility = View.VISIBLE
    }

    /**
     * The loading view shown by before() is hidden here and in registerSuccess, because onFinish
     * does nothing. For example, code -5 gives login_error_negative and 1002 gives
     * register_error_default.
     */
    override fun error(code: Int, msg: String) {
        binding.commLoadingView.visibility = View.GONE
        CustomToast.showDefault(
            getString(
                when {
                    code == 1001 -> R.string.register_error_1001
                    code == 2099 -> R.string.cloud_error_2099
                    code < 0 -> R.string.login_error_negative
                    else -> R.string.register_error_default
                }
            )
        )
    }

    override fun onFinish() {}

    override fun registerSuccess(userInfo: UserInfoBean) {
        binding.commLoadingView.visibility = View.GONE
        // RegisterActivity is the class left out, so this screen outlives the finishing pass. It
        // then starts the guide and ends itself after its exit transition.
        finishAllActivitiesExcept(RegisterActivity::class.java, TalteRixApp.getInstance().activities)
        toActivity(this, GuideMainActivity::class.java)
        finishAfterTransition()
    }
}
