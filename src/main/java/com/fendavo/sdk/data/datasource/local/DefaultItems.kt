package com.fendavo.sdk.data.datasource.local

import com.fendavo.sdk.data.model.api.deposit.response.ItemContent
import com.fendavo.sdk.data.model.api.deposit.response.ItemData

/**
 * Built-in item catalogue kept in memory, so these items are available without a network call or a
 * local database.
 */
object DefaultItems {
    /**
     * Ids 1, 2 and 5 to 11 have itemType 2 and exactly one content entry, with contentType 1. Id
     * 12 has itemType 3 and two entries, contentType 1 and contentType 2. Ids 3 and 4 are not in
     * this list. Every item passes 0 as its fourth, positional argument. contentUrl values are
     * paths starting with "/" and carry no scheme or host.
     */
    val items = listOf(
        ItemData(
            itemId = 1,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/free/frame_free_01.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 2,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/free/frame_free_02.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 5,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/member/frame_member_level_1.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 6,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/member/frame_member_level_2.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 7,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/member/frame_member_level_3.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 8,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/member/frame_member_level_4.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 9,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/member/frame_member_level_5.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 10,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/member/frame_member_level_6.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 11,
            itemType = 2,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/frame/member/frame_member_level_7.webp"
                )
            ),
            0
        ),
        ItemData(
            itemId = 12,
            itemType = 3,
            itemContents = listOf(
                ItemContent(
                    contentType = 1,
                    contentUrl = "/market/platform/avatar/free/avatar_free_labi_01.webp"
                ),
                ItemContent(
                    contentType = 2,
                    contentUrl = "/market/platform/mascot/free/mascot_free_labi_01.webp"
                )
            ),
            0
        )
    )
}
