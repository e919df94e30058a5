/*
 * Runs Config.setup against the StandInServer and checks what it sets. The hosts point at the
 * server, the setting selects Dev, and the game functions the server returns become the guest and
 * register flags.
 */
package com.fendavo.sdk.config

import com.fendavo.sdk.startStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ConfigSetupTest {
    private lateinit var server: StandInServer

    @After
    fun tearDown() = server.close()

    @Test
    fun setupPointsTheHostsAtTheSettingReadsTheGameFunctionsAndDropsProxiesOutsideCn() {
        server = startStandIn(setup = false)
        // The pair (false, true) surfaces as IS_OPEN_GUEST false and IS_SHOW_REGISTER true below.
        server.gameFunctions["client-1"] = false to true
        // The proxy flag starts true so that reading false afterwards shows setup cleared it.
        ApiConfig.Dev.needProxy = true

        // A setting of 0 selects ApiConfig.Dev, as the assert below shows.
        runBlocking { Config.setup("client-1", "game-1", "news-1", "Game", 0L) }

        assertTrue(Config.isSetup)
        assertEquals(ApiConfig.Dev, Config.apiConfig)
        assertEquals(server.url, Config.apiConfig.loginHost)
        assertEquals(server.url, Config.apiConfig.homeHost)
        assertFalse(Config.apiConfig.needProxy)
        assertFalse(Config.IS_OPEN_GUEST)
        assertTrue(Config.IS_SHOW_REGISTER)
    }
}
