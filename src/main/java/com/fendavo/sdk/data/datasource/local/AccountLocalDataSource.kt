package com.fendavo.sdk.data.datasource.local

import android.content.Context
import androidx.core.content.edit
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.unity.LoginResult

/**
 * Keeps the login, the remembered login e-mail and the user's e-mail in the "account"
 * preferences. The preferences are opened on each read, so the source can be made before setup.
 */
class AccountLocalDataSource {
    private val prefs
        get() = SDKManager.safeContext.getSharedPreferences(PREF_ACCOUNT, Context.MODE_PRIVATE)

    /**
     * Null when nothing is stored or the stored text no longer reads as a LoginResult.
     */
    val loginResult: LoginResult?
        get() = prefs.getString(KEY_LOGIN_RESULT, null)?.let {
            runCatching { JSON.ignoreJson.decodeFromString(LoginResult.serializer(), it) }.getOrNull()
        }

    fun saveLoginResult(loginResult: LoginResult) {
        prefs.edit { putString(KEY_LOGIN_RESULT, JSON.encodeJson.encodeToString(LoginResult.serializer(), loginResult)) }
    }

    fun clearLoginResult() {
        prefs.edit { remove(KEY_LOGIN_RESULT) }
    }

    val rememberAccount: String?
        get() = prefs.getString(KEY_REMEMBER_ACCOUNT, null)

    fun saveRememberAccount(email: String) {
        prefs.edit { putString(KEY_REMEMBER_ACCOUNT, email) }
    }

    val userEmail: String?
        get() = prefs.getString(KEY_USER_EMAIL, null)

    fun saveUserEmail(email: String) {
        prefs.edit { putString(KEY_USER_EMAIL, email) }
    }

    private companion object {
        const val PREF_ACCOUNT = "account"
        const val KEY_LOGIN_RESULT = "login_result"
        const val KEY_REMEMBER_ACCOUNT = "remember_account"
        const val KEY_USER_EMAIL = "user_email"
    }
}
