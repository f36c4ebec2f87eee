/*
 * Gathers Android UI helpers; the only shared state is the timestamp behind the click-interval
 * check. createLengthFilters routes each edit through filterEmoji, which rebuilds the typed text
 * from allowed characters and re-attaches spans, with runSafely turning any failure into a partial
 * result instead of a crash.
 */
package com.talterix.app.utils

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * Application utility functions
 */
object AppUtils {

    @JvmField
    var isEnabled = false

    // Last click time for debounce
    private var lastClickTime: Long = 0

    // Minimum click interval in milliseconds
    private const val MIN_CLICK_INTERVAL = 1000

    /**
     * Get localized resources for the specified locale
     */
    @JvmStatic
    fun getLocalizedResources(context: Context, res: Resources, locale: Locale): Resources? {
        // Copies the current configuration so only the locale changes; the Resources returned come
        // from a new context, and the caller's context keeps its own locale.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config).resources
    }

    /**
     * Create input filters for length and emoji filtering
     */
    @JvmStatic
    fun createLengthFilters(maxLength: Int = Int.MAX_VALUE): Array<InputFilter> {
        // Android applies filters in array order, each getting the previous one's output, so the
        // length cap runs before characters are removed; the default of Int.MAX_VALUE leaves
        // length unlimited.
        return arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength),
            InputFilter { source, start, end, dest, dstart, dend ->
                filterEmoji(
                    source,
                    start,
                    end,
                    dest,
                    dstart,
                    dend
                )
            })
    }

    /**
     * Filter emoji and special characters from input
     */
    private fun filterEmoji(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val buffer = StringBuffer()
        // Aliases the buffer, so if the loop throws, the characters appended so far are returned;
        // a null source throws at the first index and yields an empty result.
        var sourceText: CharSequence = buffer
        runSafely {
            var i = start
            while (i < end) {
                val codePoint = source!![i]
                val type = Character.getType(source[i])
                val m = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|[^\u4e00-\u9fa5a-zA-Z0-9-_，。、！：；,.?!:; ]",
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                ).matcher(
                    codePoint.toString()
                )
                // A char is dropped when it is a surrogate, an OTHER_SYMBOL, or matches the
                // pattern, whose last class matches anything outside the allowed letters, digits
                // and listed punctuation. Example: "a😀b" drops the high surrogate, skips its low
                // half, and returns "ab"; "a#b" drops only the "#".
                if (!(type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt() || m.find())) {
                    buffer.append(codePoint)
                } else if (Character.isHighSurrogate(codePoint)) {
                    // Also skip the following char, the second half of the surrogate pair
                    i++
                }
                i++
            }
        }
        // A returned sequence replaces source[start, end) in the edit, so spans are copied over to
        // keep styled input styled.
        if (source is Spanned) {
            val sp = SpannableString(sourceText)
            runSafely {
                TextUtils.copySpansFrom(
                    source,
                    start,
                    end,
                    null,
                    sp,
                    0
                )
            }
            sourceText = sp
        }
        return sourceText
    }

    /**
     * Returns true if at least MIN_CLICK_INTERVAL ms have passed since the previous call
     */
    @JvmStatic
    val isFastClick: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            // Example: last call at 10000 ms and now 10400 ms gives 400 < 1000, so false; the time
            // is stored either way, so taps kept under a second apart keep returning false.
            val isFastClick: Boolean =
                abs(currentTime - lastClickTime) >= MIN_CLICK_INTERVAL
            lastClickTime = currentTime
            return isFastClick
        }

    /**
     * Check if app is in foreground
     */
    fun isAppForeground(context: Context): Boolean {
        var isAppForeground = false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the entry whose process name equals the package name is checked; with no such entry
        // the result stays false.
        for (info in am.runningAppProcesses) {
            if (TextUtils.equals(info.processName, context.packageName)) {
                isAppForeground = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                break
            }
        }
        return isAppForeground
    }

    /**
     * Run function safely catching exceptions
     */
    fun runSafely(block: () -> Unit) {
        // Catches Throwable, Errors included, and only prints it, so callers cannot tell the block
        // failed.
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
