package com.fendavo.sdk

/**
 * Implemented by the game. Each task is answered once: [result] holds the JSON result, or
 * [error] holds the JSON of a [com.fendavo.sdk.data.model.unity.Error]; the other one is empty.
 */
interface KotlinCallback {
    fun callback(taskID: String, result: String, error: String)
}
