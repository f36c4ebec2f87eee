/*
 * Calls SessionApi.getCurrentUser directly with a stored session whose access token the cloud
 * refuses. When the refresh token still holds, the call succeeds after a renewal. When both tokens
 * are refused, the call reports 401, the session is cleared, and OnlyEmailLoginActivity is started
 * with IS_TOKEN_EXPIRED set. That login screen then shows the expiry notice in a
 * CommBottomConfirmDialog. currentUser turns the callback into a single value the test can wait
 * on.
 */
package com.talterix.app.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrolor.data.model.UserInfoBean;
import com.cyrolor.net.SessionApi;
import com.talterix.app.R;
import com.talterix.app.CloudTest;
import com.talterix.app.dialog.CommBottomConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppPrefs;
import app.storage.UserInfoStore;

/** A session the cloud refuses: renewed when the refresh token still holds, else it ends on the login screen's notice. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiredTest extends CloudTest {

    /** Asks for the current user; returns the user, or the error code as a String. */
    private static Object currentUser() {
        // A one-slot array lets the anonymous callback hand back its result; await polls the slot
        // until a callback sets it.
        Object[] result = new Object[1];
        SessionApi.getCurrentUser(new SessionApi.ApiCallback<UserInfoBean>() {
            @Override
            public void before() {
            }

            @Override
            public void onSuccess(UserInfoBean bean) {
                result[0] = bean;
            }

            @Override
            public void error(int code, String msg) {
                // The error code is returned as a String, so the result's type alone tells success
                // from failure.
                result[0] = String.valueOf(code);
            }

            @Override
            public void onFinish() {
            }
        });
        return await(() -> result[0]);
    }

    @Test
    public void refusedAccessTokenIsRenewedWithTheRefreshToken() {
        storeSession();
        // Only SessionApi's access token is replaced; its refresh token stays the valid one from
        // storeSession, so the call has to renew and retry to succeed.
        SessionApi.accessToken = "an-expired-access-token";
        assertEquals(EMAIL, ((UserInfoBean) currentUser()).getEmail());
        assertTrue(AppPrefs.INSTANCE.isLoggedIn());
    }

    @Test
    public void sessionTheCloudRefusesEndsOnLoginWithTheExpiredNotice() {
        storeSession();
        SessionApi.accessToken = "an-expired-access-token";
        SessionApi.refreshToken = "a-revoked-refresh-token";
        // With the refresh refused as well, the caller sees 401, and the session is torn down with
        // a jump to login.
        assertEquals("401", currentUser());
        Intent login = awaitStarted(OnlyEmailLoginActivity.class);
        assertTrue(login.getBooleanExtra("IS_TOKEN_EXPIRED", false));
        assertFalse(AppPrefs.INSTANCE.isLoggedIn());
        assertNull(UserInfoStore.INSTANCE.getUserInfo());

        OnlyEmailLoginActivity activity = Robolectric.buildActivity(OnlyEmailLoginActivity.class, login).setup().get();
        // The dialog fragment is added some time after the activity starts, so the test waits for
        // one whose view exists before reading its title and content.
        CommBottomConfirmDialog dialog = await(() -> (CommBottomConfirmDialog) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CommBottomConfirmDialog && f.getView() != null)
                .findFirst().orElse(null));
        View root = dialog.requireView();
        assertEquals(activity.getString(R.string.token_expired_title),
                ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.token_expired_message),
                ((TextView) root.findViewById(R.id.tv_content)).getText().toString());
    }
}
