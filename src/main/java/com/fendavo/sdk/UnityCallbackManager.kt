package com.fendavo.sdk

import com.fendavo.sdk.data.model.unity.Error
import com.fendavo.sdk.exception.HornyException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the one task the game is waiting on and answers it once: every answer clears the task, so
 * a later answer without a new task goes nowhere.
 */
object UnityCallbackManager {
    val json = Json { encodeDefaults = true }

    private var taskID: String? = null
    private var callback: KotlinCallback? = null

    @Synchronized
    fun setCallbackAndTask(taskID: String, callback: KotlinCallback) {
        this.taskID = taskID
        this.callback = callback
    }

    @Synchronized
    fun hasTask(): Boolean = taskID != null

    fun onSuccess() = callbackToUnity("", "")

    fun onSuccess(result: String) = callbackToUnity(result, "")

    fun onError(exception: HornyException) = onError(exception.code, exception.message)

    fun onError(code: Int, message: String) = callbackToUnity("", json.encodeToString(Error(code, message)))

    fun callbackToUnity(result: String, error: String) {
        val (task, target) = synchronized(this) {
            val pending = taskID to callback
            taskID = null
            callback = null
            pending
        }
        if (task != null) target?.callback(task, result, error)
    }
}
