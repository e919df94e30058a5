/*
 * Tests that the callback manager answers each task exactly once and then clears it.
 */
package com.fendavo.sdk

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UnityCallbackManagerTest {
    @Test
    fun eachTaskIsAnsweredOnceThenCleared() {
        val answers = mutableListOf<List<String>>()
        val game = object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                answers += listOf(taskID, result, error)
            }
        }

        UnityCallbackManager.setCallbackAndTask("t1", game)
        // The error becomes JSON with code and message, and the result is empty. Answering clears
        // the task.
        UnityCallbackManager.onError(1004, "no client id")
        // This success arrives after t1 was answered, so it produces no second entry.
        UnityCallbackManager.onSuccess("late")
        UnityCallbackManager.setCallbackAndTask("t2", game)
        assertTrue(UnityCallbackManager.hasTask())
        // t2 receives "{}" as its result with an empty error, and the slot is empty afterwards.
        UnityCallbackManager.onSuccess("{}")

        assertFalse(UnityCallbackManager.hasTask())
        assertEquals(
            listOf(listOf("t1", "", """{"code":1004,"message":"no client id"}"""), listOf("t2", "{}", "")),
            answers,
        )
    }
}
