package com.fendavo.sdk.data.model

object MarketItemRepository {

    /**
     * Ids must stay unique, because associateBy keeps only the last duplicate. Ids need not be
     * contiguous, so findById(3) returns null.
     */
    private val items: List<MarketItem> = listOf(
        MarketItem(1, 2, "/market/platform/frame/free/frame_free_01.webp"),
        MarketItem(2, 2, "/market/platform/frame/free/frame_free_02.webp"),
        MarketItem(5, 2, "/market/platform/frame/member/frame_member_level_1.webp"),
        MarketItem(6, 2, "/market/platform/frame/member/frame_member_level_2.webp"),
        MarketItem(7, 2, "/market/platform/frame/member/frame_member_level_3.webp"),
        MarketItem(8, 2, "/market/platform/frame/member/frame_member_level_4.webp"),
        MarketItem(9, 2, "/market/platform/frame/member/frame_member_level_5.webp"),
        MarketItem(10, 2, "/market/platform/frame/member/frame_member_level_6.webp"),
        MarketItem(11, 2, "/market/platform/frame/member/frame_member_level_7.webp"),

        MarketItem(12, 3, "/market/platform/avatar/free/avatar_free_labi_01.webp")
    )

    // Optimized data structures for O(1) lookups
    private val itemMapById = items.associateBy { it.id }
    /**
     * groupBy keeps declaration order, so findByType(2) lists ids 1 through 11.
     */
    private val itemsByType = items.groupBy { it.type }
    /**
     * Pair key: findByIdAndType(12, 2) is null because item 12 has type 3.
     */
    private val itemMapByIdAndType = items.associateBy { it.id to it.type }

    ///Finds an item by its ID.
    fun findById(id: Int): MarketItem? = itemMapById[id]

    //Finds all items matching a specific type.
    fun findByType(type: Int): List<MarketItem> = itemsByType[type] ?: emptyList()

    //Finds an item by both its ID and Type.
    fun findByIdAndType(id: Int, type: Int): MarketItem? = itemMapByIdAndType[id to type]

    //Returns the list of all items.
    fun getAll(): List<MarketItem> = items
}
