/*
 * Keeps the user's language choice in AppPrefs, always reduced to "zh" or "en", and applies it to
 * Android resources. Any other stored or requested code falls back to the system's first locale,
 * again reduced to one of the two. applyLocale changes the given context's resources in place
 * while wrapContext returns a new context; both also set the JVM default locale.
 */
package com.talterix.app.utils

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import app.storage.AppPrefs
import java.util.Locale

/**
 * Language helper for internationalization
 */
object LanguageHelper {

    /**
     * Apply locale configuration
     */
    @JvmStatic
    fun applyLocale(context: Context) {
        // 获取本地对象
        val locale = getLocale()

        // 设置默认语言
        Locale.setDefault(locale)

        val configuration = Configuration(context.resources.configuration)

        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        // A single-entry list replaces the copied locale list, leaving no fallback locales.
        configuration.setLocales(LocaleList(locale))

        // Mutates this Resources object in place, so every holder of the same instance sees the
        // new locale.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }

    /**
     * Wrap context with locale configuration
     */
    @JvmStatic
    fun wrapContext(context: Context): Context {

        // 获取本地对象
        val locale = getLocale()

        // 设置默认语言
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)

        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        configuration.setLocales(LocaleList(locale))

        // 通过上下文包装产生新的上下文
        return context.createConfigurationContext(configuration)
    }

    /**
     * 获取本地配置的语言对象
     *
     * @return 本地配置的语言对象
     */
    private fun getLocale(): Locale {
        // Only two outcomes, and both are language-only locales without a country.
        return if (language == CHINESE_LANGUAGE) Locale.CHINESE else Locale.ENGLISH
    }

    /**
     * 判断系统语言是否为中文，若不属于中文则使用英文
     *
     * @return 语言编码
     */
    private fun getSystemLanguage(): String {
        return if (isChineseCode(
                LocaleList.getDefault().get(0).language
            )
        ) CHINESE_LANGUAGE else ENGLISH_LANGUAGE
    }

    /**
     * 判断当前的语言编码是否为中文
     *
     * @param language 语言
     * @return 是否属于中文语言
     */
    private fun isChineseCode(language: String): Boolean {
        // Case-insensitive prefix test, so "zh", "ZH" and "zh-TW" all count as Chinese.
        return language.startsWith("zh", ignoreCase = true)
    }

    /**
     * 规范化语言编码：中文或英文直接使用，否则使用系统语言
     *
     * @param language 语言
     * @return 语言编码
     */
    private fun normalizeLanguage(language: String): String {
        // Example: "zh_CN" gives "zh" and "en" gives "en", while "en-US", "fr" or an empty string
        // fall through to the system language.
        if (CHINESE_LANGUAGE == language || isChineseCode(language)) {
            return CHINESE_LANGUAGE
        }

        if (ENGLISH_LANGUAGE == language) {
            return ENGLISH_LANGUAGE
        }

        return getSystemLanguage()
    }

    /**
     * sets a language and writes to preferences
     *
     * @param language language
     */
    fun setLanguage(language: String) {
        // The stored value is always "zh" or "en"; language normalizes again on every read, so a
        // value saved by other code still resolves to one of the two.
        AppPrefs.language = normalizeLanguage(language)
    }

    /**
     * @return two-digit language code
     */
    val language: String
        get() = normalizeLanguage(AppPrefs.language)

    /**
     * @return non current language
     */
    val otherLanguage: String
        get() = if (language == CHINESE_LANGUAGE) ENGLISH_LANGUAGE else CHINESE_LANGUAGE

    val isChinese: Boolean
        get() = language == CHINESE_LANGUAGE

    const val CHINESE_LANGUAGE: String = "zh"

    const val ENGLISH_LANGUAGE: String = "en"

}
