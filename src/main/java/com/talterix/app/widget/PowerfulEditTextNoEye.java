package com.talterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The plain text field of the same family as PowerfulEditText, without the password eye. */
public class PowerfulEditTextNoEye extends AppCompatEditText {

    public PowerfulEditTextNoEye(Context context) {
        super(context);
    }

    public PowerfulEditTextNoEye(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulEditTextNoEye(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
