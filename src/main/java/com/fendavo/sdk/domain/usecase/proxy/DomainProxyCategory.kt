/*
 * Maps each kind of backend host to the integer id used in the proxy lists. The ids run from 1 to
 * 9 in declaration order.
 */
package com.fendavo.sdk.domain.usecase.proxy

/**
 * The kinds of backend host; categoryId is the category_id of the proxy lists.
 */
enum class DomainProxyCategory(val categoryId: Int) {
    RECHARGE(1),
    LOGIN(2),
    HOME(3),
    ANNOUNCEMENT(4),
    CF(5),
    STORAGE(6),
    PROXY(7),
    QOO(8),
    NEWS(9);

    /**
     * from checks the entries in order, so each id must stay unique; with a duplicate, the first
     * one declared wins.
     */
    companion object {
        /**
         * Throws NoSuchElementException for an id no category has.
         */
        fun from(id: Int): DomainProxyCategory = entries.first { it.categoryId == id }
    }
}
