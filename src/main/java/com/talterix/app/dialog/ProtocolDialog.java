/*
 * Shows a non-cancellable bottom dialog with a spannable agreement text and cancel and confirm
 * buttons. The text and listener arrive through the constructor. onCreate inflates the layout and
 * wires both buttons to onClick, which dismisses the dialog and then reports the choice to the
 * listener.
 */
package com.talterix.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talterix.app.R;
import com.talterix.app.base.BaseDialog;
import com.talterix.app.utils.ClickUtils;

/**
 * 协议弹框
 **/
public class ProtocolDialog extends BaseDialog implements View.OnClickListener {
    private View view;
    private TextView mTvTip,tvTip2;
    private TextView mBtnCancel, mBtnOk;
    private Context mContext;
    private OnActiveClickListener mOnActiveClickListener;
    /**
     * Set on tv_tip in onCreate together with LinkMovementMethod, so that clickable spans in the
     * text respond to taps.
     */
    private SpannableString mStr;

    public interface OnActiveClickListener {
        void onConfirm();//确认

        void onCancel();//取消
    }

    public ProtocolDialog(@NonNull Context context, SpannableString str, OnActiveClickListener onActiveClickListener) {
        super(context);
        this.mContext = context;
        this.mOnActiveClickListener = onActiveClickListener;
        this.mStr = str;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isFastClick reports as true are dropped entirely: the dialog is
        // not dismissed and the listener is not called.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.equals(mBtnCancel)) {
            // Dismiss comes before the callback, so the dialog is already closing when onCancel or
            // onConfirm runs.
            dismiss();
            if (mOnActiveClickListener != null) {
                mOnActiveClickListener.onCancel();
            }
        } else if (v.equals(mBtnOk)) {
            dismiss();
            if (mOnActiveClickListener != null) {
                mOnActiveClickListener.onConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(mContext, R.layout.dialog_layout_protocol, null);
        setContentView(view);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnOk = findViewById(R.id.btn_ok);
        mTvTip = findViewById(R.id.tv_tip);
        tvTip2 = findViewById(R.id.tv_tip2);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        // Back presses and outside taps are disabled, so only the two buttons can close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTvTip.setText(mStr);
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
        setWindowParam(Gravity.BOTTOM, 1.0F, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void show() {
        // getWindow() is used here before super.show(). On the first show, Dialog.show() runs
        // onCreate after this point, and onCreate calls setWindowParam with FLAG_DIM_BEHIND.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.show();
    }
}
