/*
 * Provides a fixed, in-memory catalogue of item records, each an ItemData holding an id, a type
 * code and a list of ItemContent entries that pair a position with a resource path. The list is
 * built once inside a singleton object and exposed as a read-only val. Every reader sees the same
 * instance, and nothing here adds, removes or reloads entries.
 */
package com.fendavo.sdk.data.datasource.local

import com.fendavo.sdk.data.model.api.deposit.response.ItemContent
import com.fendavo.sdk.data.model.api.deposit.response.ItemData

/**
 * As a Kotlin object, DefaultItems is initialised on first access, and items is built at that
 * moment. Ids are not contiguous, so a list index cannot be derived from an id: id 5 sits at index
 * 2 and id 12 at index 9, and a lookup has to scan or filter by id. Iteration returns ids 1 and 2,
 * then 5 through 11, then 12. listOf yields a read-only List, so adding an item means editing this
 * literal.
 */
object DefaultItems {
    /**
     * Ids 1, 2 and 5 to 11 have type 2 and exactly one content entry, at position 1. Id
     * 12 has type 3 and two entries, at positions 1 and 2. Ids 3 and 4 are not in
     * this list. Every item passes 0 as its fourth, positional argument. content values are
     * paths starting with "/" and carry no scheme or host.
     */
    val items = listOf(
        ItemData(
            id = 1,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/free/frame_free_01.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 2,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/free/frame_free_02.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 5,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/member/frame_member_level_1.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 6,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/member/frame_member_level_2.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 7,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/member/frame_member_level_3.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 8,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/member/frame_member_level_4.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 9,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/member/frame_member_level_5.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 10,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/member/frame_member_level_6.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 11,
            type = 2,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/frame/member/frame_member_level_7.webp"
                )
            ),
            0
        ),
        ItemData(
            id = 12,
            type = 3,
            content = listOf(
                ItemContent(
                    position = 1,
                    content = "/market/platform/avatar/free/avatar_free_labi_01.webp"
                ),
                ItemContent(
                    position = 2,
                    content = "/market/platform/mascot/free/mascot_free_labi_01.webp"
                )
            ),
            0
        )
    )
}
