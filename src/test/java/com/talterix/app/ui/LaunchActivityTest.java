/*
 * Drives LaunchActivity under Robolectric to check the first-launch consent flow and the timed
 * hand-off to login. The first two tests start with the protocol unread, so the activity shows a
 * ProtocolDialog. One test follows its first link and its confirm button, and the other its cancel
 * button. The third test marks the protocol read before launch and expects no dialog. Time moves
 * only when idle advances the main looper's clock, so each wait for a delayed start is an explicit
 * idle call.
 */
package com.talterix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.talterix.app.R;
import com.talterix.app.dialog.ProtocolDialog;
import com.talterix.app.ui.account.OnlyEmailLoginActivity;
import com.talterix.app.utils.PermissionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Advances the main looper's clock by the given span and runs every task posted for that span,
     * such as the delayed start of the next screen.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void firstLaunchShowsProtocolDialogWhoseLinksAndConfirmLeadOn() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(dialog.isShowing());

        TextView tip = dialog.findViewById(R.id.tv_tip);
        // The tip text is a Spanned carrying exactly two ClickableSpans, and the first one is
        // expected to open the privacy policy in WebViewActivity.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(tip);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(activity.getString(R.string.privacy_policy), page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").contains("privacy-policy"));

        // Lets a second of looper time pass so the confirm click happens at a later moment than
        // the link click; the next test's comment notes that ClickUtils can take a click at the
        // same moment for a repeat.
        idle(1000);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PermissionPrefs.isProtocolRead());
        // The next screen only starts after a delay; 2 seconds of looper time is enough for it to
        // reach OnlyEmailLoginActivity when no session is stored.
        idle(2000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlyEmailLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancellingTheProtocolClosesTheApp() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // a different moment from the other test's click, which ClickUtils would take for a repeat
        idle(1700);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(PermissionPrefs.isProtocolRead());
        // Runs well past the launch delay to show that cancelling leaves no pending start behind:
        // the activity finishes and nothing is started.
        idle(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithoutSessionGoesToLoginAfterTheDelay() {
        // Marks the protocol read before creation, so the activity skips the dialog and goes
        // straight to its delayed routing.
        PermissionPrefs.setProtocolRead(true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Robolectric resets ShadowDialog between tests, so null here means this launch showed no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        idle(2000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnlyEmailLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
