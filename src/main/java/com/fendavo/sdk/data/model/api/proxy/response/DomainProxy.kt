package com.fendavo.sdk.data.model.api.proxy.response

import kotlinx.serialization.Serializable

/**
 * One proxy host of a category. domain_path is hidden (encrypted); sort orders the hosts of a
 * category; is_active 0 marks a host that is not to be used.
 */
@Serializable
data class DomainProxy(
    val category_id: Int,
    val group_id: Int = 0,
    val domain_path: String,
    val sort: Int = 0,
    val is_active: Int = 1,
    val status: Int = 1,
)
