/*
 * Shows a dialog with a network name and an editable password field, built through create, which
 * stores both values in the fragment arguments. initData fills the name label and password field
 * from those arguments. initView wires the cancel and confirm buttons to listeners the caller
 * supplies. show opens the soft keyboard on the password field 300 ms after the dialog appears,
 * and getNetworkPwd returns the current text so the confirm listener can read it.
 */
package com.talterix.app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.talterix.app.R
import com.talterix.app.base.BaseDialogFragment
import com.talterix.app.databinding.DialogEditNetworkPwdLayoutBinding
import com.talterix.app.utils.AppUtils
import com.talterix.app.utils.CustomToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class EditNetWorkPwdDialog :
    BaseDialogFragment<DialogEditNetworkPwdLayoutBinding>() {

    lateinit var mTvLeft: TextView
    lateinit var mTvRight: TextView
    lateinit var mTvRight2: TextView
    private var mLeftClickListener: View.OnClickListener? = null
    private var mRightClickListener: View.OnClickListener? = null
    private var mContext: Context? = null

    companion object {
        const val KEY_TITLE = "TITLE_NAME"
        const val KEY_PASSWORD = "PASSWORD"
        /**
         * Stores the context in the new dialog, which holds it no longer than itself; showKeyboard
         * and dismiss use it to reach the input method service. A null password is stored as null
         * and later read back as an empty string.
         */
        fun create(context: Context, networkName: String?, password: String? = ""): EditNetWorkPwdDialog {
            return EditNetWorkPwdDialog().apply {
                mContext = context
                val data = Bundle()
                data.putString(KEY_TITLE, networkName)
                data.putString(KEY_PASSWORD, password)
                arguments = data
            }
        }
    }

    /**
     * Returns the dialog itself so the setters can be chained after create; the click handlers
     * read the stored listener only when a button is tapped.
     */
    fun setLeftClickListener(listener: View.OnClickListener) : EditNetWorkPwdDialog{
        this.mLeftClickListener = listener
        return this@EditNetWorkPwdDialog
    }

    fun setRightClickListener(listener: View.OnClickListener) : EditNetWorkPwdDialog{
        this.mRightClickListener = listener
        return this@EditNetWorkPwdDialog
    }

    /** 显示键盘 */
    private fun showKeyboard(editText: EditText?) {
        // A null field does nothing, so a timer that fires after the binding is gone skips the
        // keyboard request.
        if (editText != null) {
            //设置可获得焦点
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            //请求获得焦点
            editText.requestFocus()
            //调用系统输入法
            val inputManager: InputMethodManager? =
                mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager!!.showSoftInput(editText, 0)
        }
    }

    override fun dismiss() {
        // Hides the keyboard through the password field's window token before calling the base
        // dismiss.
        AppUtils.runSafely {
            /** 隐藏键盘 */
            val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etNetworkPwd.windowToken, 0);
            super.dismiss()
        }
    }


    /**
     * 初始化 Data
     */
    override fun initData() {
        super.initData()
        // Without arguments, the name label and password field keep their layout defaults.
        val arguments = arguments ?: return
        val networkName = arguments.getString(KEY_TITLE)
        val networkPassword = arguments.getString(KEY_PASSWORD).orEmpty()
        binding.tvNetworkName.text = networkName
        binding.etNetworkPwd.setText(networkPassword)
        // Places the cursor after the prefilled password; for a seven-character password that is
        // position 7.
        binding.etNetworkPwd.setSelection(networkPassword.length)
    }

    /**
     * 初始化 View
     */
    override fun initView(view: View) {
        super.initView(view)
        mTvLeft = view.findViewById(R.id.tv_left)
        mTvRight = view.findViewById(R.id.tv_right)
        mTvRight2 = view.findViewById(R.id.tv_right_2)
        mTvLeft.text = getString(R.string.cancel)
        mTvRight.text = getText(R.string.confirm)
        mTvRight2.visibility = View.GONE
        // The listener receives the root view passed to initView rather than the tapped button,
        // and the dialog always closes afterwards.
        mTvLeft.setOnClickListener {
            mLeftClickListener?.onClick(view)
            dismissAllowingStateLoss()
        }
        mTvRight.setOnClickListener {
            val text = binding.etNetworkPwd.text
            // An empty field shows a toast and keeps the dialog open. Otherwise the listener runs,
            // but the dialog still stays open, so closing it is left to that listener.
            if (text == null || text.isEmpty()) {
                CustomToast.showDefault(getString(R.string.network_pwd_empty))
                return@setOnClickListener
            }
            mRightClickListener?.onClick(view)
        }
    }

    override fun show(fm: FragmentManager) {
        super.show(fm)
        // Waits 300 ms on a timer, then switches to the main thread to focus the field and request
        // the soft keyboard, giving the dialog time to appear first.
        Observable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showKeyboard(binding?.etNetworkPwd)
            }
    }

    fun getNetworkPwd(): String {
        // Converts the editable text to a String through a template; an empty field yields an
        // empty string.
        return "${binding.etNetworkPwd.text}"
    }

    override fun initBinding(inflater: LayoutInflater?): DialogEditNetworkPwdLayoutBinding {
        return DialogEditNetworkPwdLayoutBinding.inflate(inflater!!)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_edit_network_pwd_layout
}
