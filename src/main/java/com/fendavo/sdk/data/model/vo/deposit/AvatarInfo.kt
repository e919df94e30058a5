/*
 * Pairs an avatar image address with its frame image address; either may be omitted.
 */
package com.fendavo.sdk.data.model.vo.deposit

data class AvatarInfo(
    val avatarUrl: String = "", // 图像
    val frameUrl: String = "" // 头像框
)
