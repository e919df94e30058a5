/*
 * Checks TraceSDK's first-open event against a StandInServer. A send that finds no server is
 * retried by the next call, an unforced call after a successful send posts nothing, and a forced
 * call posts again with the same install id. The server is opened inside the test, so tearDown
 * only closes the one it opened.
 */
package com.fendavo.sdk.trace

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.startStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class TraceSDKTest {
    private lateinit var server: StandInServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = server.close()

    private fun awaitAttributions(count: Int) {
        // Polls for up to 15 seconds until the server has at least count attributions and the
        // install preferences have install_sent set true.
        val prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE)
        val deadline = System.currentTimeMillis() + 15_000
        while ((server.attributions.size < count || !prefs.getBoolean("install_sent", false)) &&
            System.currentTimeMillis() < deadline
        ) Thread.sleep(50)
    }

    @Test
    fun firstOpenIsPostedOnceAndAgainWhenForced() {
        // A send that finds no server is tried again by the next call.
        startStandIn(setup = false).close()
        TraceSDK.initialize(context, "client-1", 0)
        TraceSDK.trackFirstOpen(context)
        // Gives the first send time to find no server before one is started.
        Thread.sleep(1500)
        server = startStandIn(setup = false)
        TraceSDK.initialize(context, "client-1", 0)

        TraceSDK.trackFirstOpen(context)
        awaitAttributions(1)
        // This unforced call comes after install_sent is set and posts nothing; the forced call
        // that follows posts the second event.
        TraceSDK.trackFirstOpen(context)
        TraceSDK.trackFirstOpen(context, isForce = true)
        awaitAttributions(2)
        // An extra wait, so any further post would arrive before the count is checked.
        Thread.sleep(500)

        assertEquals(2, server.attributions.size)
        assertEquals("first_open", server.attributions[0]["event"])
        assertEquals(server.attributions[0]["install_id"], server.attributions[1]["install_id"])
    }
}
