/*
 * Picks the API language from a locale tag, by its prefix alone.
 */
package com.fendavo.sdk.data.model.vo

import java.util.Locale

/**
 * The languages the API knows: code is the API's language parameter, dollarUnit the currency
 * prefix shown before "$". Chinese locales use TW, all others EN.
 */
enum class ApiLanguage(val code: Int, val languageCode: String, val dollarUnit: String) {
    TW(1, "zh-TW", "NT"),
    EN(2, "en", "US");

    companion object {
        /**
         * Reads the default locale on each call, so a locale change applies to the next value
         * built.
         */
        fun fromLocale(): ApiLanguage = fromLocaleString(Locale.getDefault().toLanguageTag())

        /**
         * The prefix test ignores case: "zh-CN" and "ZH" give TW, while "fr" gives EN.
         */
        fun fromLocaleString(locale: String): ApiLanguage = if (locale.startsWith("zh", ignoreCase = true)) TW else EN
    }
}
