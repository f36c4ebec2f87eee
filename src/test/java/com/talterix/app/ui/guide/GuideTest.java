/*
 * Tests the guide screens. GuideMainActivity is a WebView page whose buttons reach the app through
 * the AndroidXSCENT JavaScript bridge, and GuideDetailActivity shows the paged installation guides
 * chosen on the main screen. The MAIN_SKIP extra picks the path. With -1 the guide shows once, the
 * skip flag is stored in AppPrefs, and later starts go straight to MainActivity. With 1 the guide
 * is shown again and closing returns to the caller. post calls the bridge method through
 * reflection, as the page's script would.
 */
package com.talterix.app.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talterix.app.R;
import com.talterix.app.databinding.ActivityGuideDatailBinding;
import com.talterix.app.CloudTest;
import com.talterix.app.ui.main.MainActivity;
import com.talterix.app.utils.ScentItemProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import app.storage.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends CloudTest {
    /**
     * Set only by the installation-guide test; closeMain tears it down when present.
     */
    private ActivityController<MainActivity> main;

    private static GuideMainActivity guide(int mainSkip) {
        Intent intent = new Intent().putExtra(GuideMainActivity.MAIN_SKIP, mainSkip);
        return Robolectric.buildActivity(GuideMainActivity.class, intent).setup().get();
    }

    /** What the page's Skip / Done buttons do: a message through the AndroidXSCENT bridge. */
    private static void post(GuideMainActivity guide, String message) throws Exception {
        // The bridge is the object registered under that name on the WebView's shadow.
        Object bridge = shadowOf(guide.binding.webView).getJavascriptInterface("AndroidXSCENT");
        // getDeclaredMethod with setAccessible reaches postMessage whatever access modifier the
        // bridge class or method has.
        Method postMessage = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, message);
    }

    private static String started(GuideMainActivity guide) {
        Intent next = shadowOf(guide).getNextStartedActivity();
        // Returns null when nothing was started, so a test can assert that closing opened no
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstRunGuideLeadsToTheMainScreenOnce() throws Exception {
        GuideMainActivity first = guide(-1);
        // The first run loads the bundled guide page with the appinset and lang query parameters,
        // lang=en under the test locale.
        assertTrue(shadowOf(first.binding.webView).getLastLoadedUrl()
                .startsWith("file:///android_asset/device_guide/index.html?appinset=1&lang=en"));
        // The skip flag is stored as soon as the guide is shown, before it is left, so the next
        // start below sees it.
        assertTrue(AppPrefs.INSTANCE.isSkipGuide());
        post(first, "{\"type\":\"XSCENT\",\"action\":\"skip\"}");
        assertEquals(MainActivity.class.getName(), started(first));
        assertTrue(first.isFinishing());

        GuideMainActivity later = guide(-1);
        // On later first-run starts no page is loaded, and the screen goes straight to
        // MainActivity.
        assertNull(shadowOf(later.binding.webView).getLastLoadedUrl());
        assertEquals(MainActivity.class.getName(), started(later));

        // from the More menu: shown again, and closing returns to the caller
        GuideMainActivity again = guide(1);
        assertTrue(shadowOf(again.binding.webView).getLastLoadedUrl().contains("device_guide/index.html"));
        // Back on the guide opened from the menu finishes it without starting MainActivity.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
        assertNull(started(again));
    }

    @Test
    public void bridgeActsOnlyOnXscentSkipOrComplete() throws Exception {
        GuideMainActivity guide = guide(1);
        // Another type, another action, plain text and null are all ignored; only the complete
        // message below closes the screen.
        post(guide, "{\"type\":\"OTHER\",\"action\":\"skip\"}");
        post(guide, "{\"type\":\"XSCENT\",\"action\":\"open\"}");
        post(guide, "skip");
        post(guide, null);
        assertFalse(guide.isFinishing());
        post(guide, "{\"type\":\"XSCENT\",\"action\":\"complete\"}");
        assertTrue(guide.isFinishing());
    }

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void eachInstallationGuidePagesThroughItsStepsAndLeadsToTheMainScreen() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Page counts of the guides of types 0 to 3, in the order of the type list's rows.
        int[] sizes = {12, 8, 4, 3};
        for (int type = 0; type < 4; type++) {
            // ivRight opens the dialog listing the guide types, and it is reopened on each pass.
            main.get().binding.ivRight.performClick();
            RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view);
            int row = type;
            // Scrolling first lets the row at that position bind, so its view holder can be found.
            types.scrollToPosition(row);
            View typeRow = await(() -> types.findViewHolderForAdapterPosition(row)).itemView;
            assertEquals(ScentItemProvider.INSTANCE.getTitleByType(type),
                    ((TextView) typeRow.findViewById(R.id.tv_item_name)).getText().toString());
            typeRow.performClick();
            Intent opened = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(GuideDetailActivity.class.getName(), opened.getComponent().getClassName());

            GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class, opened).setup().get();
            ActivityGuideDatailBinding b = detail.binding;
            assertEquals(ScentItemProvider.INSTANCE.getTitleByType(type),
                    ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(sizes[type], b.recycleView.getAdapter().getItemCount());
            for (int page = 0; page < sizes[type]; page++) {
                // Copied into an effectively final local so the lambda can use it.
                int at = page;
                View shown = await(() -> b.recycleView.findViewHolderForAdapterPosition(at)).itemView;
                assertEquals((page + 1) + "/" + sizes[type],
                        ((TextView) shown.findViewById(R.id.tv_page_number)).getText().toString());
                assertEquals(ScentItemProvider.INSTANCE.getItemsByType(type).get(page).getContent(),
                        ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
                // Previous is hidden on the first page and Next on the last: for the 3-page guide,
                // page 0 hides Previous and page 2 hides Next.
                assertEquals(page == 0 ? View.INVISIBLE : View.VISIBLE, b.rlPrevious.getVisibility());
                assertEquals(page == sizes[type] - 1 ? View.INVISIBLE : View.VISIBLE, b.rlNext.getVisibility());
                // The last page is not advanced, so the Previous click after the loop goes back to
                // the second-last page and Next shows again.
                if (page < sizes[type] - 1) {
                    b.rlNext.performClick();
                }
            }
            b.rlPrevious.performClick();
            assertEquals(View.VISIBLE, b.rlNext.getVisibility());

            // layout_right leaves the guide for MainActivity.
            detail.findViewById(R.id.layout_right).performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
