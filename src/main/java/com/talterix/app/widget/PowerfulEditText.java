/*
 * Keeps the field's input type and end icon in step with one flag: applyVisibility switches
 * between the visible and the masked password variation and picks the matching eye drawable. The
 * constructor applies the masked state once, setPasswordVisible changes the flag, and onTouchEvent
 * flips it when a finger lifts over the eye.
 */
package com.talterix.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.talterix.app.R;

/**
 * A password field with an eye at its end: tapping the eye shows or hides the password.
 */
public class PowerfulEditText extends AppCompatEditText {
    private boolean passwordVisible;

    public PowerfulEditText(Context context) {
        this(context, null);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyVisibility();
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        applyVisibility();
    }

    private void applyVisibility() {
        // Changing the input type can move the cursor, so the selection end is saved here and
        // restored afterwards, but only if it still lies within the text.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Drawable eye = ContextCompat.getDrawable(getContext(),
                passwordVisible ? R.drawable.ic_eye_open : R.drawable.ic_eye_closed);
        // The eye goes in the end slot, index 2 of the relative drawables, which is where
        // onTouchEvent reads it back.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, eye, null);
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable eye = getCompoundDrawablesRelative()[2];
        if (eye != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - eye.getIntrinsicWidth()) {
            setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
