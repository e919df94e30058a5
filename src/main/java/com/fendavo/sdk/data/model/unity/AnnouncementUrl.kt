/*
 * Holds a serializable announcement address and builds one from host, locale and configured unity
 * values.
 */
package com.fendavo.sdk.data.model.unity

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

@Serializable
data class AnnouncementUrl(
    val url: String // 拼接的url
) {
    /**
     * For host h and locale en, returns h/en/ followed by the configured name and news ID.
     */
    companion object {
        /**
         * 拼接公告網址
         * @param host 公告主機位址
         * @param locale 語系
         * **/
        fun getAnnouncementUrl(host: String, locale: String): String =
            "$host/$locale/${Config.unityConfig.name}/${Config.unityConfig.newsID}"
    }
}
