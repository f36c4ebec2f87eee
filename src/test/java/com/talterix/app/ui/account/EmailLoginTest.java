package com.talterix.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talterix.app.AppConfig;
import com.talterix.app.R;
import com.talterix.app.CloudTest;
import com.talterix.app.databinding.ActivityOnlyEmailLoginBinding;
import com.talterix.app.ui.guide.GuideMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppPrefs;
import app.storage.UserInfoStore;

/** Email login against the cloud stand-in through OnlyEmailLoginActivity and LoginPresenter. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest extends CloudTest {

    private static OnlyEmailLoginActivity open() {
        return Robolectric.buildActivity(OnlyEmailLoginActivity.class).setup().get();
    }

    /**
     * Submits one attempt on the given activity and returns the toast text it raises; the same
     * activity is reused for several attempts in a row.
     */
    private static String loginError(OnlyEmailLoginActivity activity, String email, String password) {
        ActivityOnlyEmailLoginBinding b = activity.binding;
        b.etAccount.setText(email);
        b.etPassword.setText(password);
        b.tvLogin.performClick();
        return awaitToast();
    }

    @Test
    public void lastLoginFillsTheFieldsAndTheRightPasswordSignsIn() {
        AppPrefs.INSTANCE.setEmail(EMAIL);
        AppPrefs.INSTANCE.setPassword(PASSWORD);
        OnlyEmailLoginActivity activity = open();
        ActivityOnlyEmailLoginBinding b = activity.binding;
        assertEquals(EMAIL, b.etAccount.getText().toString());
        assertEquals(PASSWORD, b.etPassword.getText().toString());
        // With both fields prefilled the button is enabled, emptying the password disables it, and
        // refilling enables it again, so its state follows the text as it changes.
        assertTrue(b.tvLogin.isEnabled());
        b.etPassword.setText("");
        assertFalse(b.tvLogin.isEnabled());
        b.etPassword.setText(PASSWORD);
        assertTrue(b.tvLogin.isEnabled());

        b.tvLogin.performClick();
        awaitStarted(GuideMainActivity.class);
        assertTrue(AppPrefs.INSTANCE.isLoggedIn());
        assertFalse(AppPrefs.INSTANCE.getToken().isEmpty());
        assertFalse(AppPrefs.INSTANCE.getRefreshToken().isEmpty());
        assertEquals(EMAIL, UserInfoStore.INSTANCE.getUserInfo().getEmail());
        // The nickname comes from the seeded account, not from the address.
        assertEquals("Demo", UserInfoStore.INSTANCE.getUserInfo().getNickname());
    }

    @Test
    public void eachRefusalShowsTheToastMappedToItsCode() {
        OnlyEmailLoginActivity activity = open();
        // Expected mapping: a wrong password for a known account gives the 1003 text, an unknown
        // account the 1000 text, and a malformed address the 2099 text.
        assertEquals(activity.getString(R.string.login_error_1003), loginError(activity, EMAIL, "wrong-password"));
        assertEquals(activity.getString(R.string.login_error_1000), loginError(activity, "nobody@example.com", PASSWORD));
        assertEquals(activity.getString(R.string.login_error_2099), loginError(activity, "not-an-email", PASSWORD));
        // Nothing listens on loopback port 1, so the request fails without any reply and the
        // negative-code text is expected instead of a server code.
        AppConfig.getInstance().serverUrl = "http://127.0.0.1:1/";
        assertEquals(activity.getString(R.string.login_error_negative), loginError(activity, EMAIL, PASSWORD));
        assertFalse(AppPrefs.INSTANCE.isLoggedIn());
    }
}
