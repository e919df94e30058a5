/*
 * Holds the step that turns a hidden proxy host into a usable one; its only method never returns a
 * value.
 */
package com.fendavo.sdk.data.network

import com.fendavo.sdk.exception.HornyException

/**
 * Proxy hosts come as hidden (AES-128-GCM encrypted) strings. No key ships with this build, so
 * none is decoded: every call throws [HornyException] 99994 (no domain) and the caller uses the
 * default host instead.
 */
class ApiUtil {
    /**
     * The argument is never read.
     */
    fun decryptAES128GCM(cipher: String): String = throw HornyException(HornyException.NO_DOMAIN_ERROR)
}
