package com.fendavo.sdk

import android.app.Application
import android.content.Context
import com.fendavo.sdk.exception.HornyException

/**
 * Holds the host's Application once the game has run setup, so that code without a Context of its
 * own (repositories, interceptors, error texts) can reach one.
 */
object SDKManager {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    fun isInitialized(): Boolean = application != null

    /**
     * The Application context. Throws [HornyException] 1001 (SDK not set up) before [init].
     */
    fun getSafeContext(): Context = application?.applicationContext ?: throw HornyException(HornyException.NOT_SETUP)

    @get:JvmName("safeContext")
    val safeContext: Context
        get() = getSafeContext()
}
