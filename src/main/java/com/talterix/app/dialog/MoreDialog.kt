/*
 * A menu dialog that shows the signed-in user's name and email above rows for account, devices,
 * language, guide and about. Tapping any row except cancel reports one of the TO_ codes through
 * the callback and then dismisses the dialog. initData first fills the header from locally stored
 * user info, then asks SessionApi for the current user and rebinds the header if that call
 * succeeds while the dialog is still attached. The language switch is shared by its own row and by
 * initData, so the isBindingLanguageSwitch flag keeps programmatic changes from counting as a
 * user's choice. A dialog that the system restores without its callback closes itself.
 */
package com.talterix.app.dialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.storage.AppPrefs
import app.storage.UserInfoStore
import com.talterix.app.R
import com.talterix.app.base.BaseDialogFragment
import com.talterix.app.databinding.DialogMoreLayoutBinding
import com.talterix.app.utils.LanguageHelper
import com.cyrolor.data.model.UserInfoBean
import com.cyrolor.net.SessionApi
import listener.OptionCallback

class MoreDialog() : BaseDialogFragment<DialogMoreLayoutBinding>() {

    constructor(context: Context, callBack: OptionCallback) : this() {
        mCallBack = callBack
    }

    /**
     * Codes passed to onOptionSelected so the caller can tell which row was tapped.
     */
    companion object {
        const val TO_USER = 1
        const val TO_DEVICE = 2
        const val TO_GUIDE = 3
        const val TO_ABOUT = 4
        const val TO_LANGUAGE = 5
    }

    private var mCallBack: OptionCallback? = null

    // Suppresses the switch listener while its state is set programmatically
    private var isBindingLanguageSwitch = false

    override fun doBeforeOnCreate() {
        super.doBeforeOnCreate()
        isShowBg = false
        isImmerse = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mCallBack == null) dismissAllowingStateLoss()
    }

    override fun getLayoutResId() = R.layout.dialog_more_layout


    override fun initData() {
        super.initData()
        val userInfo = UserInfoStore.getUserInfo()
        val cachedEmail = AppPrefs.instance.getEmail()
        // Stored values are shown at once, so the header is filled while the network request is
        // still running.
        bindUserInfo(userInfo, cachedEmail.orEmpty())
        refreshUserInfo()
        // With the flag set, setting isChecked cannot trigger the listener's TO_LANGUAGE report
        // and dismiss.
        isBindingLanguageSwitch = true
        binding.switchLanguage.isChecked = LanguageHelper.isChinese
        isBindingLanguageSwitch = false
        updateLanguageLabel()
    }


    override fun initView(view: View?) {
        super.initView(view)
        binding.ctlUser.setOnClickListener {
            mCallBack?.onOptionSelected(TO_USER)
            dismiss()
        }
        binding.ctlDevices.setOnClickListener {
            mCallBack?.onOptionSelected(TO_DEVICE)
            dismiss()
        }

        binding.ctlLanguage.setOnClickListener {
            // Flipping the switch sends a row tap through the same change listener, so the row and
            // the switch behave the same way.
            binding.switchLanguage.isChecked = !binding.switchLanguage.isChecked
        }

        binding.switchLanguage.setOnCheckedChangeListener { _, _ ->
            if (isBindingLanguageSwitch) {
                return@setOnCheckedChangeListener
            }
            // The label colors come from LanguageHelper.isChinese, not from the switch's new
            // checked value.
            updateLanguageLabel()
            // Only the TO_LANGUAGE code is reported; the checked state itself is not passed to the
            // callback.
            mCallBack?.onOptionSelected(TO_LANGUAGE)
            dismiss()
        }

        binding.ctlGuide.setOnClickListener {
            mCallBack?.onOptionSelected(TO_GUIDE)
            dismiss()
        }
        binding.ctlAbout.setOnClickListener {
            mCallBack?.onOptionSelected(TO_ABOUT)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun initBinding(inflater: LayoutInflater?): DialogMoreLayoutBinding {
        // Throws if the inflater is null.
        return DialogMoreLayoutBinding.inflate(inflater!!)
    }

    /**
     * Builds a "chinese/english" label and colors the active language's half with text_selected.
     * With labels of lengths 2 and 7, the text is 10 chars long: chars 0 to 2 get the Chinese
     * color and 3 to 10 get the English one. The slash at index 2 gets no span.
     */
    private fun updateLanguageLabel() {
        val chinese = getString(R.string.language_chinese)
        val english = getString(R.string.language_english)
        val text = "$chinese/$english"
        val spannable = SpannableString(text)
        val activeColor = ContextCompat.getColor(requireContext(), R.color.text_selected)
        val inactiveColor = ContextCompat.getColor(requireContext(), R.color.text_unselected)
        val chineseColor = if (LanguageHelper.isChinese) activeColor else inactiveColor
        val englishColor = if (LanguageHelper.isChinese) inactiveColor else activeColor
        spannable.setSpan(ForegroundColorSpan(chineseColor), 0, chinese.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(englishColor),
            chinese.length + 1,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvLanguageLabel.text = spannable
    }

    /**
     * The name falls back from nickname to email to the account string. The email comes from the
     * bean, or from fallbackEmail when the bean's email is blank. With a null bean and an empty
     * fallback, the name shows the account string and the email is blank.
     */
    private fun bindUserInfo(bean: UserInfoBean?, fallbackEmail: String = "") {
        val nickname = bean?.nickname.orEmpty()
        val email = bean?.email.orEmpty().ifBlank { fallbackEmail }
        binding.tvUsername.text = nickname.ifBlank { if (email.isBlank()) getString(R.string.account) else email }
        binding.tvEmail.text = email
    }

    private fun refreshUserInfo() {
        SessionApi.getCurrentUser(object : SessionApi.ApiCallback<UserInfoBean> {
            override fun before() {
            }

            override fun onSuccess(result: UserInfoBean?) {
                // A null result is ignored. If the fragment is no longer added, it returns before
                // touching binding or getString.
                if (result == null || !isAdded) {
                    return
                }
                // Saved so that the next initData can read it from UserInfoStore. Errors leave the
                // stored info unchanged.
                UserInfoStore.saveUserInfo(result)
                bindUserInfo(result, AppPrefs.instance.getEmail().orEmpty())
            }

            override fun error(code: Int, msg: String?) {
            }

            override fun onFinish() {
            }
        })
    }
}
