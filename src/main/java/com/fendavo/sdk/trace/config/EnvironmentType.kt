/*
 * Maps integer environment codes to environment types and, for the three named environments, to
 * fixed backend base URLs. baseUrlFor resolves the code through fromInt first, so an unknown code
 * yields null.
 */
package com.fendavo.sdk.trace.config

enum class EnvironmentType(val value: Int) {
    IP(-1),
    DEVELOPMENT(0),
    STAGING(1),
    PRODUCTION(2);

    companion object {
        fun fromInt(envInt: Int): EnvironmentType? = when (envInt) {
            IP.value -> IP
            DEVELOPMENT.value -> DEVELOPMENT
            STAGING.value -> STAGING
            PRODUCTION.value -> PRODUCTION
            else -> null
        }

        fun baseUrlFor(envInt: Int): String? {
            val envType = fromInt(envInt) ?: return null
            return when (envType) {
                DEVELOPMENT -> DEV_BASE
                STAGING -> STAGING_BASE
                PRODUCTION -> PROD_BASE
                // IP has no fixed base URL, so it yields null, the same as an unknown code such as
                // 3.
                IP -> null
            }
        }

        private const val DEV_BASE = "https://dev.sdk-backend.example"
        private const val STAGING_BASE = "https://staging.sdk-backend.example"
        private const val PROD_BASE = "https://www.sdk-backend.example"
    }
}
