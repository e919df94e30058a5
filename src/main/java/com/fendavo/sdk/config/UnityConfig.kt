package com.fendavo.sdk.config

/**
 * What the game passed to setup: its client id, game id, the announcement (news) id and its name.
 */
data class UnityConfig(
    val clientID: String,
    val gameID: String,
    val newsID: String,
    val name: String,
)
