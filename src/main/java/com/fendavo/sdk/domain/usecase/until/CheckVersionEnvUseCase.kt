/*
 * Works with UpdateVersionEnvUseCase: one writes the versionEnv string to SP and the other
 * compares with it.
 */
package com.fendavo.sdk.domain.usecase.until

import android.content.Context
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.datasource.local.SP

/**
 * Whether the saved proxies were saved by this SDK version in the current environment.
 */
class CheckVersionEnvUseCase(private val context: Context) {
    /**
     * A different SDK version or a different environment id gives false.
     */
    fun execute(): Boolean = SP(context).versionEnv == versionEnv(context)
}

/**
 * e.g. "1.0.0-0" for version 1.0.0 in Dev.
 */
internal fun versionEnv(context: Context): String = "${Config.getVersion(context)}-${Config.apiConfig.id}"
