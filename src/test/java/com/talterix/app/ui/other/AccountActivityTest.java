package com.talterix.app.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrolor.data.model.UserInfoBean;
import com.google.gson.Gson;
import com.talterix.app.CloudTest;
import com.talterix.app.R;
import com.talterix.app.dialog.CommBottomConfirmDialog;
import com.talterix.app.ui.WebViewActivity;
import com.talterix.app.ui.account.OnlyEmailLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Map;

import app.storage.AppPrefs;
import app.storage.UserInfoStore;

/** The account page of a signed-in user: its rows, its logout and the web pages' bridge. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends CloudTest {

    /**
     * Kept from the sign-in so the password page URL can be checked for it.
     */
    private String refreshToken;

    @Before
    public void signedIn() {
        refreshToken = storeSession().getRefreshToken();
        AppPrefs.INSTANCE.setEmail(EMAIL);
        // The rows read this cached profile, so the nickname shown is "Demo" and the email is the
        // seed's.
        UserInfoStore.INSTANCE.setUserInfo(new Gson().fromJson(
                "{\"id\":\"u1\",\"nickname\":\"Demo\",\"email\":\"" + EMAIL + "\"}", UserInfoBean.class));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndLogsOutAfterTheConfirmDialog() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("Demo", activity.binding.tvNickname.getData());
        assertEquals(EMAIL, activity.binding.tvEmail.getData());

        activity.binding.tvLogout.performClick();
        // The dialog is a fragment shown later on the main looper; it only counts once its view
        // exists, because the title and buttons are looked up in that view.
        CommBottomConfirmDialog dialog = await(() -> (CommBottomConfirmDialog) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CommBottomConfirmDialog && f.getView() != null)
                .findFirst().orElse(null));
        assertEquals(activity.getString(R.string.logout_title), text(dialog.requireView(), R.id.tv_title));
        assertEquals(activity.getString(R.string.logout_message), text(dialog.requireView(), R.id.tv_content));
        // Confirms that opening the dialog alone does not log out.
        assertTrue(AppPrefs.INSTANCE.isLoggedIn());

        dialog.requireView().findViewById(R.id.tv_right).performClick();
        awaitStarted(OnlyEmailLoginActivity.class);
        assertFalse(AppPrefs.INSTANCE.isLoggedIn());
        assertEquals("", AppPrefs.INSTANCE.getRefreshToken());
        assertEquals(EMAIL, AppPrefs.INSTANCE.getEmail());
    }

    @Test
    public void rowsOpenTheirPagesAndTheBridgeCallsDoTheirJobs() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ShadowActivity account = shadowOf(activity);

        activity.binding.tvPwd.performClick();
        WebView page = webView(account.getNextStartedActivity());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("edit-password-new"));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&ref_token=" + refreshToken));
        // Checks that the page refuses HTTP content inside an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(page).getWebViewClient();
        // False means the WebView loads the link itself; true means the client handled it, here by
        // starting an ACTION_VIEW intent from the page's activity, which the next lines check.
        assertFalse(client.shouldOverrideUrlLoading(page, link("https://web.vendor.example/help")));
        assertTrue(client.shouldOverrideUrlLoading(page, link("https://elsewhere.example/")));
        Intent browser = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/", browser.getDataString());
        activity.binding.tvDelUser.performClick();
        assertTrue(shadowOf(webView(account.getNextStartedActivity())).getLastLoadedUrl().contains("account-delete-v2"));

        activity.binding.tvEmail.performClick();
        ShadowActivity.IntentForResult emailPage = account.getNextStartedActivityForResult();
        // The email and nickname pages are started for a result with code 1918, the same value the
        // web page later returns as its result code.
        assertEquals(1918, emailPage.requestCode);
        // The email call writes AppPrefs directly, so no result needs to be passed back.
        bridge(emailPage.intent).email("new@example.com");
        assertEquals("new@example.com", AppPrefs.INSTANCE.getEmail());

        activity.binding.tvNickname.performClick();
        ShadowActivity.IntentForResult nicknamePage = account.getNextStartedActivityForResult();
        assertTrue(nicknamePage.intent.getStringExtra("url").contains("upload-nickname"));
        // The nickname call finishes the web page with a result, and receiveResult hands that
        // result back so AccountActivity updates both its row and UserInfoStore.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, nicknamePage.intent).setup().get();
        jsBridge(web).nickname("Renamed");
        assertTrue(web.isFinishing());
        assertEquals(1918, shadowOf(web).getResultCode());
        account.receiveResult(nicknamePage.intent, 1918, shadowOf(web).getResultIntent());
        assertEquals("Renamed", activity.binding.tvNickname.getData());
        assertEquals("Renamed", UserInfoStore.INSTANCE.getUserInfo().getNickname());

        // A logout from the bridge ends on the login screen, just like the dialog's logout.
        bridge(nicknamePage.intent).logout();
        awaitStarted(OnlyEmailLoginActivity.class);
        assertFalse(AppPrefs.INSTANCE.isLoggedIn());
    }

    /** A link followed in the page's main frame. */
    private static WebResourceRequest link(String url) {
        // Every field is fixed except the URL, so each link looks like a GET tapped in the main
        // frame.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static WebView webView(Intent intent) {
        // setup() takes the activity through resume, so its layout, WebViewClient and first URL
        // load are in place before the WebView is read.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().findViewById(R.id.web_view);
    }

    private static WebViewActivity.JsBridge bridge(Intent intent) {
        return jsBridge(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get());
    }

    private static WebViewActivity.JsBridge jsBridge(WebViewActivity web) {
        // The bridge is fetched by the name the page registered it under, then cast to the
        // activity's bridge type so a test can call it as page script would.
        return (WebViewActivity.JsBridge) shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("Android");
    }
}
