/*
 * A loading view that inflates its layout into itself and shows an optional caption, taken from
 * the clText attribute or set later in code; the caption view is hidden whenever there is no text.
 */
package com.talterix.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talterix.app.R;

/**
 * 加载视图
 */
public class CommLoadingView extends LinearLayout {
    TextView textView;

    private String text;
    public CommLoadingView(Context context) {
        this(context, null);
    }
    /**
     * Besides reading the attribute, this also inflates the layout and finds the caption view, and
     * that must happen before setText runs at the end.
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        textView = LayoutInflater.from(context).inflate(R.layout.layout_comm_loading, this, true)
                .findViewById(R.id.tv_text);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommLoadingView);
        text = typedArray.getString(R.styleable.CommLoadingView_clText);
        typedArray.recycle();
        setText(text);
    }


    public CommLoadingView setTextRes(int resId) {
        // A resource id of 0 means no caption: the old text is left in place and the view is
        // hidden.
        if (resId != 0) {
            textView.setText(resId);
        }
        textView.setVisibility(resId == 0 ? GONE : VISIBLE);
        return this;
    }

    public CommLoadingView setText(String text) {
        // Null or empty text only hides the view; the previous caption stays in it.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
        return this;
    }

    public CommLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }
}
