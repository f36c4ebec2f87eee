package com.talterix.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import com.talterix.app.CloudTest;
import com.talterix.app.R;
import com.talterix.app.databinding.ActivityRegisterBinding;
import com.talterix.app.ui.guide.GuideMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.AppPrefs;
import app.storage.UserInfoStore;

/** Register through RegisterActivity and RegisterPresenter against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends CloudTest {

    private static RegisterActivity fill(String nickname, String email, String password, String confirm) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding b = activity.binding;
        b.etNickname.setText(nickname);
        b.etAccount.setText(email);
        b.etPassword.setText(password);
        b.etPasswordConfirm.setText(confirm);
        // The protocol control may not be a CompoundButton; in that case only the final enabled
        // check applies.
        if (b.checkProtocol instanceof CompoundButton) {
            assertFalse(b.tvLogin.isEnabled());
            ((CompoundButton) b.checkProtocol).setChecked(true);
        }
        assertTrue(b.tvLogin.isEnabled());
        return activity;
    }

    @Test
    public void newAccountIsCreatedAndSignedInWithTheEmailNameAsNickname() {
        // With an empty nickname, the stored nickname is expected to be the part of the address
        // before the at sign, here "fresh.user".
        fill("", "fresh.user@example.com", "secret99", "secret99").binding.tvLogin.performClick();
        awaitStarted(GuideMainActivity.class);
        assertTrue(AppPrefs.INSTANCE.isLoggedIn());
        assertFalse(AppPrefs.INSTANCE.getRefreshToken().isEmpty());
        assertEquals("fresh.user@example.com", UserInfoStore.INSTANCE.getUserInfo().getEmail());
        assertEquals("fresh.user", UserInfoStore.INSTANCE.getUserInfo().getNickname());
        assertEquals("fresh.user@example.com", AppPrefs.INSTANCE.getEmail());
    }

    @Test
    public void mismatchedPasswordsAndATakenEmailAreRefused() {
        RegisterActivity activity = fill("Someone", EMAIL, "secret99", "secret98");
        activity.binding.tvLogin.performClick();
        // The mismatch is caught on the screen itself; once the confirmation matches, the request
        // goes out and the seeded email is refused with the 1001 text.
        assertEquals(activity.getString(R.string.register_password_mismatch), awaitToast());
        activity.binding.etPasswordConfirm.setText("secret99");
        activity.binding.tvLogin.performClick();
        assertEquals(activity.getString(R.string.register_error_1001), awaitToast());
        // Neither refusal may start another screen or leave the user logged in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(AppPrefs.INSTANCE.isLoggedIn());
    }
}
