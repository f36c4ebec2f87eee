/*
 * Exercises the scent bottle screen with the device the cloud's dashboard returns. setUp builds
 * the screen from that DeviceInfoBean under the SCENT_KEY extra. The test replaces one bottle's
 * scent through a chooser dialog and resets another bottle's cartridge, checking both the list
 * rows and the dashboard the cloud reports afterwards.
 */
package com.talterix.app.ui.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.data.model.DeviceInfoBean;
import com.cyrolor.net.SessionApi;
import com.talterix.app.R;
import com.talterix.app.ui.main.SignedInTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class ScentBottlesManageActivityTest extends SignedInTest {
    /**
     * Kept so tearDown can take the screen through pause, stop and destroy after the test.
     */
    private ActivityController<ScentBottlesManageActivity> controller;

    @Before
    public void setUp() {
        // call returns the result of the SessionApi request, so the screen starts from the device
        // as the cloud has it.
        DeviceInfoBean device = call(SessionApi::getDashboard);
        controller = Robolectric.buildActivity(ScentBottlesManageActivity.class,
                new Intent().putExtra("SCENT_KEY", device)).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static View row(RecyclerView list, int position) {
        // A view holder exists only once the list has laid out that position, so await polls until
        // it is non-null.
        return await(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBottlesReplacesAScentAndResetsACartridge() {
        RecyclerView list = controller.get().binding.recycleView;
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Cedar", text(row(list, 2), R.id.tv_name));
        assertEquals("10%", text(row(list, 2), R.id.tv_pgb));

        // replace: bottle 2 gets a new cartridge of Citrus
        row(list, 1).performClick();
        // The chooser is the latest dialog. Its list has four scents, and row 1 shows the check
        // mark.
        RecyclerView scents = await(ShadowDialog::getLatestDialog).findViewById(R.id.recycle_view);
        assertEquals(4, scents.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(scents, 1).findViewById(R.id.iv_check).getVisibility());
        assertEquals("Citrus", text(row(scents, 3), R.id.tv_name));
        row(scents, 3).performClick();
        // The list row changes only after the cloud answers, so it is polled. A new cartridge
        // shows 100%, and the dashboard then stores scent id 4 for the second bottle.
        awaitTrue(() -> "Citrus".equals(text(row(list, 1), R.id.tv_name)));
        assertEquals("100%", text(row(list, 1), R.id.tv_pgb));
        assertEquals(4, ((DeviceInfoBean) call(SessionApi::getDashboard)).getScent().get(1).getScentId());

        // reset: bottle 3 is full again
        row(list, 2).findViewById(R.id.tv_tips).performClick();
        // The reset keeps Cedar and brings its level from 10% back to 100%.
        awaitTrue(() -> "100%".equals(text(row(list, 2), R.id.tv_pgb)));
        assertEquals("Cedar", text(row(list, 2), R.id.tv_name));
    }
}
