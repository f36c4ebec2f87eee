/*
 * Formats MAC address text and rejects empty or literal "null" strings.
 */
package com.talterix.app.utils

import android.text.TextUtils

/**
 * MAC address utility functions
 */
object MacUtils {

    /**
     * Format MAC address to colon-separated format
     * @param mac Raw MAC address
     * @return Formatted MAC address (e.g., "00:1A:2B:3C:4D:5E")
     */
    @JvmStatic
    fun formatMacAddress(mac: String): String {
        // Only 12-character input is split into colon pairs, e.g. "001a2b3c4d5e" to
        // "00:1A:2B:3C:4D:5E"; other non-empty input is just uppercased, so "00:1a" gives "00:1A".
        return if (!TextUtils.isEmpty(mac) && mac.length == 12) {
            mac.chunked(2)
                .joinToString(":")
                .uppercase()
        } else if (TextUtils.isEmpty(mac)) {
            ""
        } else {
            mac.uppercase()
        }
    }

    /**
     * Check if string is valid (not empty and not the text "null")
     * @param str String to check
     * @return true if valid, false otherwise
     */
    @JvmStatic
    fun isValidText(str: String): Boolean {
        return (str.isNotEmpty() && "null" != str) == true
    }
}
