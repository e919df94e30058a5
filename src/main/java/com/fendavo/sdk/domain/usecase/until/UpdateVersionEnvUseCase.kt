/*
 * Writes the same versionEnv() string that CheckVersionEnvUseCase compares.
 */
package com.fendavo.sdk.domain.usecase.until

import android.content.Context
import com.fendavo.sdk.data.datasource.local.SP

/**
 * Records this SDK version and the current environment as the ones the proxies belong to.
 */
class UpdateVersionEnvUseCase(private val context: Context) {
    fun execute() {
        SP(context).versionEnv = versionEnv(context)
    }
}
