/*
 * Checks the command builders and reply parsers against the fake repeater's replies, with no
 * Bluetooth involved. One test feeds a survey reply in notification-sized pieces and expects the
 * parser to report done only on the last piece. The other checks that a reply with a bad checksum,
 * or one for another command, returns -1 and still leaves the parser able to accept the right
 * reply.
 */
package com.fenritor.libbtconfigutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import repeater.FakeRepeater;

public class BTConfigUtilTest {
    private final BTConfigUtil util = new BTConfigUtil();
    private final FakeRepeater repeater = new FakeRepeater();

    @Test
    public void surveyReplySplitOverNotificationsParsesOnItsLastPart() {
        byte[] reply = repeater.answer(util.construct_site_survery_2G_cmd());
        // Ceiling division into 20-byte parts: a 45-byte reply gives 64 / 20 = 3 parts, of 20, 20
        // and 5 bytes.
        int parts = (reply.length + 19) / 20;
        int[] statuses = new int[parts];
        for (int i = 0; i < parts; i++) {
            byte[] part = Arrays.copyOfRange(reply, i * 20, Math.min(reply.length, i * 20 + 20));
            statuses[i] = util.parse_AP_results_2G_reply(part, part.length);
        }
        int[] expected = new int[parts];
        expected[parts - 1] = 1;
        assertArrayEquals(expected, statuses);
        APClass home = util.get_AP_scan_2G_results()[0];
        assertEquals(3, util.get_AP_scan_2G_results().length);
        assertEquals("HomeNet", home.getSSID());
        assertEquals("0A:11:22:33:44:01", home.getMac());
        assertEquals(52, home.getRssi());
        assertEquals(3, home.getEncrpytType());
    }

    @Test
    public void badChecksumOrOtherCommandsReplyIsRejectedAndTheNextReplyParses() {
        byte[] reply = repeater.answer(util.construct_get_wlan_band_cmd());
        byte[] corrupt = reply.clone();
        // Changing a single byte, here index 4, must be enough to make the checksum fail.
        corrupt[4]++;
        assertEquals(-1, util.parse_wlan_band_reply(corrupt, corrupt.length));
        byte[] status = repeater.answer(util.construct_check_repeater_status_cmd());
        assertEquals(-1, util.parse_wlan_band_reply(status, status.length));
        assertEquals(1, util.parse_wlan_band_reply(reply, reply.length));
        assertEquals(FakeRepeater.PRODUCT_TYPE, util.get_product_type());
    }
}
