/*
 * Checks that game calls made before setup each answer with error code 1001.
 */
package com.fendavo.sdk

import android.app.Activity
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A game call before setup. The package list of its own gives this class a Robolectric sandbox
 * of its own, so Config is loaded fresh here whatever ran before in this JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.fendavo.sdk.before.setup"])
class UnityAPIBeforeSetupTest {
    @Test
    fun everyCallBeforeSetupAnswers1001() {
        val api = UnityAPI()
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        val errors = mutableListOf<String>()
        // Only the error string is kept; every call must report its failure through it.
        val callback = object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                errors += error
            }
        }
        api.getUserHCoins("1", callback)
        api.openLandingPage("2", game, callback)
        api.getAnnouncementUrl("3", "en", callback)

        // The answers are asserted straight after the calls without waiting, so this passes only
        // if each refusal arrives synchronously. Each error is JSON, and its "code" field is
        // compared.
        assertEquals(List(3) { "1001" }, errors.map { UnityCallbackManager.json.parseToJsonElement(it).jsonObject["code"]!!.jsonPrimitive.content })
    }
}
