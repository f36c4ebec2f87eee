/*
 * Shows a confirmation dialog with an optional title, a message, a left button and one of two
 * right-hand buttons. The static factories only store texts, colours and flags in the fragment
 * arguments. initView finds the views and wires the clicks to the listeners set through the
 * chained setters. initData reads the arguments back to fill in texts, visibility and colours.
 * Listeners, the auto-dismiss flag and the left-button flag live in plain fields, not in the
 * arguments.
 */
package com.talterix.app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.talterix.app.R;
import com.talterix.app.TalteRixApp;
import com.talterix.app.base.BaseDialogFragment;
import com.talterix.app.databinding.DialogCommBottomConfirmBinding;

public class CommBottomConfirmDialog extends BaseDialogFragment<DialogCommBottomConfirmBinding> {

    /**
     * These argument keys are written by the factories and read back in initData. A key that a
     * factory does not write reads as null, false or 0 there.
     */
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONTENT = "key_content";
    
    private static final String KEY_TEXT_LEFT = "key_text_left";
    private static final String KEY_TEXT_RIGHT = "key_text_right";
    private static final String KEY_SHOW_RIGHT_2 = "key_show_right_2";
    private static final String KEY_COLOR_LEFT = "key_color_left";
    private static final String KEY_COLOR_RIGHT = "key_color_right";
    private static final String IS_PERMISSION = "is_permission";

    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvLeft;
    TextView mTvRight;
    TextView mTvRight2;
    /**
     * When false, a right-button click runs the listener but leaves the dialog open; the left
     * button always dismisses.
     */
    private boolean mAutoDismiss = true;
    /**
     * Kept so that initData can apply a choice made through setLeftBtnVisible even when that call
     * ran before the views existed.
     */
    private boolean showLeftBtn = true;
    private ImageView ivTopIcon;

    protected View.OnClickListener mLeftClickListener;
    protected View.OnClickListener mRightClickListener;

    /**
     * cancleable is passed to setCancelable at once; title and content go into the arguments for
     * initData.
     */
    public static CommBottomConfirmDialog getInstance(String title, String content, boolean cancleable) {
        CommBottomConfirmDialog dialog = new CommBottomConfirmDialog();
        dialog.setCancelable(cancleable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Permission variant: no title, left and right labels taken from string resources, and
     * IS_PERMISSION set so that initData shows the top icon.
     */
    public static CommBottomConfirmDialog getPermissionDialog(String content, boolean cancleable) {
        CommBottomConfirmDialog dialog = new CommBottomConfirmDialog();
        dialog.setCancelable(cancleable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, TalteRixApp.getInstance().getString(R.string.permission_left_text));
        bundle.putString(KEY_TEXT_RIGHT, TalteRixApp.getInstance().getString(R.string.permission_right_text));
        bundle.putBoolean(IS_PERMISSION, true);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Only the content and right label are stored, so initData hides the title, centres the
     * content and keeps the layout's own left label.
     */
    public static CommBottomConfirmDialog getInstance(String content, String rightString) {
        CommBottomConfirmDialog dialog = new CommBottomConfirmDialog();
        //不能手动关闭
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT_RIGHT, rightString);
        bundle.putString(KEY_CONTENT, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static CommBottomConfirmDialog getInstance(String title, String content, String rightString, boolean cancleable) {
        CommBottomConfirmDialog dialog = new CommBottomConfirmDialog();
        dialog.setCancelable(cancleable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_RIGHT, rightString);
        dialog.setArguments(bundle);
        return dialog;
    }


    public static CommBottomConfirmDialog getInstance(String title, String content, String leftString, String rightString, boolean cancleable) {
        CommBottomConfirmDialog dialog = new CommBottomConfirmDialog();
        dialog.setCancelable(cancleable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, leftString);
        bundle.putString(KEY_TEXT_RIGHT, rightString);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * With showRight2 true, initData puts rightString on tv_right2 and hides tv_right, so the
     * right click listener fires from that button instead.
     */
    public static CommBottomConfirmDialog getInstance(String title, String content, String leftString, String rightString, boolean cancleable, boolean showRight2) {
        CommBottomConfirmDialog dialog = new CommBottomConfirmDialog();
        dialog.setCancelable(cancleable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, leftString);
        bundle.putString(KEY_TEXT_RIGHT, rightString);
        bundle.putBoolean(KEY_SHOW_RIGHT_2, showRight2);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Passes a null title, so initData hides the title and centres the content horizontally.
     */
    public static CommBottomConfirmDialog getUnsavedTipDialog(boolean cancleable) {
        return getInstance(null, TalteRixApp.getInstance().getString(R.string.unsaved_tip_content), TalteRixApp.getInstance().getString(R.string.unsaved_tip_left), TalteRixApp.getInstance().getString(R.string.unsaved_tip_right), cancleable);
    }

    /**
     * initData treats a colour of 0 as no colour, so fully transparent black cannot be requested.
     * rightColor is set on tv_right.
     */
    public static CommBottomConfirmDialog getInstance(String title, String content, String leftString, String rightString, @ColorInt int leftColor, @ColorInt int rightColor, boolean cancleable) {
        CommBottomConfirmDialog dialog = new CommBottomConfirmDialog();
        dialog.setCancelable(cancleable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, leftString);
        bundle.putString(KEY_TEXT_RIGHT, rightString);
        bundle.putInt(KEY_COLOR_LEFT, leftColor);
        bundle.putInt(KEY_COLOR_RIGHT, rightColor);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_comm_bottom_confirm;
    }

    /**
     * isImmerse is inherited, since it is not declared here; this method only sets it and returns
     * the dialog for chaining.
     */
    public CommBottomConfirmDialog setImmerse(boolean isImmerse) {
        this.isImmerse = isImmerse;
        return this;
    }

    @Override
    protected DialogCommBottomConfirmBinding initBinding(LayoutInflater inflater) {
        return DialogCommBottomConfirmBinding.inflate(inflater);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mTvTitle = v.findViewById(R.id.tv_title);
        mTvContent = v.findViewById(R.id.tv_content);
        mTvLeft = v.findViewById(R.id.tv_left);
        mTvRight = v.findViewById(R.id.tv_right);
        mTvRight2 = v.findViewById(R.id.tv_right_2);
        ivTopIcon = v.findViewById(R.id.iv_top_icon);

        // The caller's listener runs first, then the dialog is dismissed. dismissAllowingStateLoss
        // lets the dismiss go through even after the host's state has been saved.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(v);
                }
                if (mAutoDismiss) {
                    dismissAllowingStateLoss();
                }
            }
        });

        // Shares mRightClickListener and mAutoDismiss with tv_right, so the listener can tell the
        // two right buttons apart only by the View passed in.
        mTvRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(v);
                }
                if (mAutoDismiss) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle args = getArguments();
        // Without arguments nothing is filled in, and the views keep their layout values,
        // including left-button visibility.
        if (args == null) {
            return;
        }
        String titleText = args.getString(KEY_TITLE);
        // A null or empty title hides the title and centres the content. For example, the title
        // "Tip" shows the title and aligns the content to START.
        boolean isTitleVisible = !TextUtils.isEmpty(titleText);
        mTvTitle.setVisibility(isTitleVisible ? View.VISIBLE : View.GONE);
        mTvTitle.setText(titleText);
        mTvContent.setText(args.getString(KEY_CONTENT));
        int gravity = isTitleVisible ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        mTvContent.setGravity(gravity);
        String leftString = args.getString(KEY_TEXT_LEFT);
        // An empty left label keeps the text from the layout instead of blanking it.
        if (!TextUtils.isEmpty(leftString)) {
            mTvLeft.setText(leftString);
        }

        //如果是权限申请弹窗，则需要显示对应的icon
        if(args.containsKey(IS_PERMISSION) && args.getBoolean(IS_PERMISSION)){
            ivTopIcon.setVisibility(View.VISIBLE);
        }else {
            ivTopIcon.setVisibility(View.GONE);
        }

        // Applied after reading the arguments, so a setLeftBtnVisible call made before the view
        // existed still takes effect.
        mTvLeft.setVisibility(showLeftBtn ? View.VISIBLE : View.GONE);
        String rightString = args.getString(KEY_TEXT_RIGHT);
        boolean showRightSecond = args.getBoolean(KEY_SHOW_RIGHT_2,false);
        // If the right label is null or empty, neither branch runs and both right buttons keep
        // their layout visibility.
        if (!TextUtils.isEmpty(rightString) && !showRightSecond) {
            mTvRight.setText(rightString);
            //不为空 默认就是显示
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight2.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(rightString) && showRightSecond){
            mTvRight2.setText(rightString);
            //不为空 默认就是显示
            mTvRight.setVisibility(View.GONE);
            mTvRight2.setVisibility(View.VISIBLE);
        }
        // 0 serves both as the default for a missing key and as the "unset" marker, so nothing is
        // changed in that case.
        int leftColor = args.getInt(KEY_COLOR_LEFT, 0);
        if (leftColor != 0) {
            mTvLeft.setTextColor(leftColor);
        }
        int rightColor = args.getInt(KEY_COLOR_RIGHT, 0);
        if (rightColor != 0) {
            mTvRight.setTextColor(rightColor);
        }
    }

    /**
     * These setters act only on views already found by initView and store nothing, so a call made
     * before then is lost. initData also sets the content gravity, so only a call made after it
     * overrides that value.
     */
    public CommBottomConfirmDialog setContentGravity(int gravity) {
        if (mTvContent != null) {
            mTvContent.setGravity(gravity);
        }

        return this;
    }

    public CommBottomConfirmDialog setContentColor(@ColorInt int color) {
        if (mTvContent != null) {
            mTvContent.setTextColor(color);
        }
        return this;
    }

    public CommBottomConfirmDialog setTitleGravity(int gravity) {
        if (mTvTitle != null) {
            mTvTitle.setGravity(gravity);
        }
        return this;
    }

    public CommBottomConfirmDialog setTitleColor(@ColorInt int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(color);
        }
        return this;
    }

    /**
     * A resource ID of 0 is ignored and leaves the icon as it was; a non-zero ID sets the image
     * and shows the icon.
     */
    public CommBottomConfirmDialog setTopIcon(int contentIcon) {
        if (ivTopIcon != null && contentIcon != 0) {
            ivTopIcon.setImageResource(contentIcon);
            ivTopIcon.setVisibility(contentIcon == 0 ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public CommBottomConfirmDialog setLeftClickListener(View.OnClickListener clickListener) {
        this.mLeftClickListener = clickListener;
        return this;
    }

    /**
     * Leaves mAutoDismiss unchanged, so a false set earlier through the two-argument overload
     * still applies.
     */
    public CommBottomConfirmDialog setRightClickListener(View.OnClickListener clickListener) {
        this.mRightClickListener = clickListener;
        return this;
    }

    public CommBottomConfirmDialog setRightClickListener(View.OnClickListener clickListener, boolean autoDismiss) {
        this.mRightClickListener = clickListener;
        this.mAutoDismiss = autoDismiss;
        return this;
    }

    /**
     * @param visible true 显示左按钮，false反之
     */
    public CommBottomConfirmDialog setLeftBtnVisible(boolean visible) {
        // Updates the view if it exists, and records the choice so initData applies it later as
        // well.
        if (mTvLeft != null) {
            mTvLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        showLeftBtn = visible;

        return this;
    }

}
