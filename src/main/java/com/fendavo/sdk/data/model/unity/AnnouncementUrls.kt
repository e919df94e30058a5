/*
 * Carries the announcement page address to the game and builds it from its parts.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

/**
 * The announcement list page of a game type, as the game receives it.
 */
@Serializable
data class AnnouncementUrls(
    val url: String
) {
    /**
     * The parts are joined with no encoding or checks, so an empty part leaves an empty path
     * segment.
     */
    companion object {
        /**
         * e.g. "h", "en", "game", "g1", "r18" gives "h/en/game/g1?source=r18".
         */
        fun getAnnouncementUrl(host: String, locale: String, type: String, gameId: String, source: String): String =
            "$host/$locale/$type/$gameId?source=$source"
    }
}
