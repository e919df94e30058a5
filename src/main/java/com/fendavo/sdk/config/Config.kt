package com.fendavo.sdk.config

import android.content.Context
import com.fendavo.sdk.domain.usecase.account.usecase.GameFunctionsUseCase
import com.fendavo.sdk.domain.usecase.until.SetupApiConfigUseCase
import com.fendavo.sdk.trace.config.getAppVersion
import com.fendavo.sdk.ui.until.component.TokenType

/**
 * The SDK's settings for the running game: what setup received, the backend environment and the
 * switches the server's game functions turn on or off.
 */
object Config {
    /**
     * True once setup has finished; every game call before that answers 1001.
     */
    @Volatile
    var isSetup: Boolean = false
        private set

    var unityConfig: UnityConfig = UnityConfig("", "", "", "")

    var apiConfig: ApiConfig = ApiConfig.Production

    var IS_OPEN_GUEST: Boolean = true
    var IS_SHOW_REGISTER: Boolean = true

    /**
     * No game function switches deposit off, so it stays open.
     */
    var IS_OPEN_DEPOSIT: Boolean = true

    /**
     * Every environment but production logs requests and allows WebView debugging.
     */
    @get:JvmName("isDebugMode")
    val isDebug: Boolean
        get() = apiConfig != ApiConfig.Production

    fun isDebug(): Boolean = isDebug

    /**
     * The captcha the login, register and report pages show.
     */
    val tokenType: TokenType = TokenType.HCaptcha

    fun getVersion(context: Context): String = context.getAppVersion()

    /**
     * Keeps the game's ids, sets up the environment's hosts and proxies, then reads the game
     * functions. Throws [com.fendavo.sdk.exception.HornyException] when the hosts cannot be set up.
     */
    suspend fun setup(clientID: String, gameID: String, newsID: String, name: String, environmentType: Long) {
        unityConfig = UnityConfig(clientID, gameID, newsID, name)
        SetupApiConfigUseCase().execute(environmentType)
        GameFunctionsUseCase().execute()
        isSetup = true
    }
}
