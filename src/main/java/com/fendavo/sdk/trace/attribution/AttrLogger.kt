package com.fendavo.sdk.trace.attribution

import com.orhanobut.logger.Logger
import org.json.JSONObject

/**
 * Delegate all logging calls to the [`Logger`] library depending on the
 * debug flag.
 */
internal object AttrLogger {
    /**
     * Defaults to true, so messages logged before init are printed.
     */
    private var debugEnabled: Boolean = true

    /**
     * Initialize the logger with a debug flag.
     */
    fun init(debug: Boolean) {
        setDebug(debug)
    }

    /**
     * Update the debug flag at runtime.  Disabling debug suppresses all
     * logs written through this object.
     */
    fun setDebug(debug: Boolean) {
        debugEnabled = debug
    }

    fun d(message: String) {
        if (debugEnabled) {
            Logger.d(message)
        }
    }

    fun i(message: String) {
        if (debugEnabled) {
            Logger.i(message)
        }
    }

    fun w(message: String) {
        if (debugEnabled) {
            Logger.w(message)
        }
    }

    fun e(message: String) {
        if (debugEnabled) {
            Logger.e(message)
        }
    }

    /**
     * Logs the event name and its payload as a JSON object when debug
     * output is enabled.
     */
    fun logEvent(name: String, payload: String) {
        // The JSON object is built even when debug is off; only the output is gated. The payload
        // is stored as a single string, not a nested object.
        val jsonObj = JSONObject()
        jsonObj.put("event", name)
        jsonObj.put("payload", payload)
        if(debugEnabled) {
            Logger.i("Event log $jsonObj")
        }
    }
}
