package com.talterix.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talterix.app.CloudTest;
import com.talterix.app.R;
import com.talterix.app.databinding.ActivityForgetPwdBinding;
import com.talterix.app.ui.guide.GuideMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppPrefs;

/** Forgot password: the mailed code resets the password, and the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActivityTest extends CloudTest {

    @Test
    public void mailedCodeResetsThePasswordAndTheNewOneLogsIn() {
        AppPrefs.INSTANCE.setPassword(PASSWORD);
        ActivityForgetPwdBinding b = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get().binding;
        // The send-code button stays disabled until an address is entered.
        assertFalse(b.tvGetVerifyCode.isEnabled());
        b.etEmail.setText(EMAIL);
        b.tvGetVerifyCode.performClick();
        String code = await(() -> cloud.verificationCode(EMAIL));
        assertEquals(b.getRoot().getContext().getString(R.string.forgot_code_sent), awaitToast());

        // Picks a code that is sure to differ from the mailed one: if the mailed code is 000000
        // the wrong code is 000001, otherwise it is 000000.
        b.etCode.setText(code.equals("000000") ? "000001" : "000000");
        b.etPassword.setText("brand-new-1");
        b.etPasswordConfirm.setText("brand-new-1");
        assertTrue(b.tvSubmit.isEnabled());
        b.tvSubmit.performClick();
        assertEquals(b.getRoot().getContext().getString(R.string.forgot_error_1004), awaitToast());

        b.etCode.setText(code);
        b.tvSubmit.performClick();
        // The started intent is kept, so the login screen below is built from exactly what the
        // reset passed to it.
        Intent login = awaitStarted(OnlyEmailLoginActivity.class);
        assertEquals(EMAIL, AppPrefs.INSTANCE.getEmail());

        OnlyEmailLoginActivity activity = Robolectric.buildActivity(OnlyEmailLoginActivity.class, login).setup().get();
        assertEquals(EMAIL, activity.binding.etAccount.getText().toString());
        // The email is carried over, but the password field is empty even though a password was
        // saved before the reset.
        assertEquals("", activity.binding.etPassword.getText().toString());
        activity.binding.etPassword.setText("brand-new-1");
        activity.binding.tvLogin.performClick();
        awaitStarted(GuideMainActivity.class);
        assertTrue(AppPrefs.INSTANCE.isLoggedIn());
    }
}
