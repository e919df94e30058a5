/*
 * HornyException pairs a numeric error code with an optional raw message, and turns the code into
 * user-facing text each time `message` is read. The five lookup maps group codes by area. The
 * getter tests them in a fixed order: token, account, Unity, invoice, deposit. The first map
 * holding the code supplies an Android string resource, resolved through the context from
 * SDKManager. A code in none of the maps falls back to `msg`, then to a generic unknown-error
 * string. `toString` and `toStringValue` both append the code to that text.
 */
package com.fendavo.sdk.exception

import android.content.Context
import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

@Serializable
class HornyException(
    var code: Int,
    val msg: String? = null
) : Exception() {

    /**
     * These maps are instance properties, so each exception builds its own copies. No key appears
     * in two maps, so the getter's branch order does not change any result today; a key added to
     * two maps would resolve through whichever map is tested first. Codes 333 and 334 share one
     * resource.
     */
    val ACCOUNT_ERROR_MESSAGES_MAP: Map<Int, Int> = mapOf(
        101 to R.string.error_account_not_found_101,
        102 to R.string.error_parameter_invaild_102,
        103 to R.string.error_sign_invaild_103,
        104 to R.string.error_accout_unbinding_game_104,
        105 to R.string.error_game_account_already_binding_105,
        106 to R.string.error_account_already_binding_game_106,
        107 to R.string.error_missing_parameter_107,
        300 to R.string.error_game_account_verfiy_fail_300,
        301 to R.string.error_game_account_incorrect_301,
        302 to R.string.error_game_account_not_found_302,
        303 to R.string.error_game_account_exist_303,
        305 to R.string.error_more_login_1021,
        320 to R.string.error_close_beta_320,
        333 to R.string.reset_password_verfiy_code_error_text,
        334 to R.string.reset_password_verfiy_code_error_text
    )
    /**
     * Holds every token code 311 to 316, plus 71619 and 71620, which share one text. Only 311 to
     * 313 count as expired in isTokenExpired.
     */
    val TOKEN_ERROR_MESSAGES_MAP: Map<Int, Int> = mapOf(
        311 to R.string.error_token_311,
        312 to R.string.error_token_312,
        313 to R.string.error_token_313,
        314 to R.string.error_token_314,
        315 to R.string.error_token_315,
        316 to R.string.error_token_316,
        71619 to R.string.common_fail_verfiy,
        71620 to R.string.common_fail_verfiy
    )
    /**
     * NOT_SETUP (1001) has no entry here, so an exception with that code shows `msg` or the
     * unknown-error text. 1013 and 1022 reuse the default error string.
     */
    val UNITY_ERROR_MESSAGES_MAP: Map<Int, Int> = mapOf(
        1002 to R.string.error_already_has_task_1002,
        1003 to R.string.error_refresh_token_fail_1003,
        1004 to R.string.error_setup_data_incomplete_1004,
        1005 to R.string.error_binding_cancel_1005,
        1006 to R.string.error_binding_not_guest_1006,
        1007 to R.string.error_not_login_1007,
        1008 to R.string.error_deposit_not_login_1008,
        1009 to R.string.error_deposit_is_guest_1009,
        1010 to R.string.error_deposit_cancel_1010,
        1011 to R.string.error_already_login_1011,
        1012 to R.string.error_guest_open_takeover_1012,
        1014 to R.string.error_takeover_back_1014,
        1016 to R.string.error_close_beta_1016,
        1020 to R.string.error_system_1020,
        1022 to R.string.error_default,
        1013 to R.string.error_default
    )
    /**
     * All nine invoice codes map to one resource. DEPOSIT_ERROR_CODE_71284 and 71285 are in no
     * map, so they reach the getter's final fallback.
     */
    val INVOICE_ERROR_MESSAGES_MAP: Map<Int, Int> = mapOf(
        71274 to R.string.deposit_payment_bill_error,
        71275 to R.string.deposit_payment_bill_error,
        71276 to R.string.deposit_payment_bill_error,
        71277 to R.string.deposit_payment_bill_error,
        71280 to R.string.deposit_payment_bill_error,
        71281 to R.string.deposit_payment_bill_error,
        71282 to R.string.deposit_payment_bill_error,
        71283 to R.string.deposit_payment_bill_error,
        342 to R.string.deposit_payment_bill_error
    )
    /**
     * The single deposit entry, 352, is only consulted after the first four maps miss.
     */
    private val DEPOSIT_ERROR_MESSAGES_MAP: Map<Int, Int> = mapOf(
        352 to R.string.error_buy_error_1020
    )

    /**
     * Each is*ErrorCode helper tests only key membership in its map. Their order in the `when`
     * below decides which map answers.
     */
    private fun isTokenErrorCode(code: Int): Boolean {
        return TOKEN_ERROR_MESSAGES_MAP.keys.contains(code)
    }

    private fun isAccountErrorCode(code: Int): Boolean {
        return ACCOUNT_ERROR_MESSAGES_MAP.keys.contains(code)
    }

    private fun isUnityErrorCode(code: Int): Boolean {
        return UNITY_ERROR_MESSAGES_MAP.keys.contains(code)
    }

    private fun isInvoiceErrorCode(code: Int): Boolean {
        return INVOICE_ERROR_MESSAGES_MAP.keys.contains(code)
    }

    private fun isDepositErrorCode(code: Int): Boolean {
        return DEPOSIT_ERROR_MESSAGES_MAP.keys.contains(code)
    }

    /**
     * Code 12 appears in no message map, so this exception's text comes from `msg` or the
     * unknown-error string.
     */
    fun isNoLevelData(): Boolean {
        return NO_LEVEL_DATA == code
    }

    /**
     * True only for 311, 312 and 313. Codes 314 to 316 get token messages but are not treated as
     * expired.
     */
    fun isTokenExpired(): Boolean {
        return TOKEN_EXPIRED == code || TOKEN_NOT_IN_UDR == code || TOKEN_NOT_FOUND == code
    }

    /**
     * Builds a dynamic string from the resolved message, for example "<not-login text>\ncode:1007"
     * for code 1007.
     */
    fun toStringValue(): StringValue {
        return StringValue.DynamicString(message + "\ncode:$code")
    }

    /**
     * Recomputed on every read. Because `code` is a `var`, reassigning it changes the text
     * returned afterwards.
     */
    override val message: String
        get() {
            // Only a missing SDK context is reported as "not initialized"; resource lookups are not guarded
            val safeContext: Context = try {
                // Any exception thrown while fetching the context becomes a fixed English message.
                // In that case `msg` is ignored and no code is appended by this getter.
                SDKManager.getSafeContext()
            } catch (e: Exception) {
                return "SDK not initialized"
            }

            // For example, code 352 misses the token, account, Unity and invoice maps and matches
            // the deposit branch. Code 99993 matches no branch and returns `msg` if it is
            // non-null.
            return when {
                isTokenErrorCode(code) -> {
                    val errorMessage = TOKEN_ERROR_MESSAGES_MAP[code]
                    errorMessage?.let { safeContext.getString(it) }
                        ?: safeContext.getString(R.string.error_default)
                }

                isAccountErrorCode(code) -> {
                    val errorMessage = ACCOUNT_ERROR_MESSAGES_MAP[code]
                    errorMessage?.let { safeContext.getString(it) }
                        ?: safeContext.getString(R.string.error_default)
                }

                isUnityErrorCode(code) -> {
                    val errorMessage = UNITY_ERROR_MESSAGES_MAP[code]
                    errorMessage?.let { safeContext.getString(it) }
                        ?: safeContext.getString(R.string.error_default)
                }

                isInvoiceErrorCode(code) -> {
                    val errorMessage = INVOICE_ERROR_MESSAGES_MAP[code]
                    errorMessage?.let { safeContext.getString(it) }
                        ?: safeContext.getString(R.string.error_default)
                }

                isDepositErrorCode(code) -> {
                    val errorMessage = DEPOSIT_ERROR_MESSAGES_MAP[code]
                    errorMessage?.let { safeContext.getString(it) }
                        ?: safeContext.getString(R.string.error_default)
                }

                else -> msg ?: safeContext.getString(R.string.error_unknown_9999)
            }
        }

    /**
     * Uses the same "text\ncode:N" layout as toStringValue, so both go through the context lookup
     * in `message`.
     */
    override fun toString(): String = "$message\ncode:$code"

    /**
     * Callers can use the public constants to construct or compare codes. The private ones are
     * visible only inside this class.
     */
    companion object {
        const val API_ERROR = -1
        const val INVOICE_ERROR_CODE_71274 = 71274
        const val INVOICE_ERROR_CODE_71275 = 71275
        const val INVOICE_ERROR_CODE_71276 = 71276
        const val INVOICE_ERROR_CODE_71277 = 71277
        const val INVOICE_ERROR_CODE_71280 = 71280
        const val INVOICE_ERROR_CODE_71281 = 71281
        const val INVOICE_ERROR_CODE_71282 = 71282
        const val INVOICE_ERROR_CODE_71283 = 71283
        const val INVOICE_ERROR_CODE_342 = 342
        private const val DEPOSIT_ERROR_CODE_352 = 352
        const val DEPOSIT_ERROR_CODE_71284 = 71284
        const val DEPOSIT_ERROR_CODE_71285 = 71285

        //本地的來源
        const val NO_DATA = 10000
        /**
         * Codes 99991 to 99998 appear in no map. Their shown text is whatever `msg` the thrower
         * passed, or the unknown-error string.
         */
        const val DEPOSIT_URL_ERROR = 99991
        const val DEPOSIT_ORDER_FAIL = 99992
        const val RECAPTCHA_ERROR = 99993
        const val NO_DOMAIN_ERROR = 99994
        const val BAN_DOMAIN_ERROR = 99995
        const val VERIFY_ERROR = 99996
        const val VERIFY_ERROR2 = 99997
        const val LEVEL_API_ERROR = 99998

        //agent的錯誤或系統的 (發生於user的flow)
        const val LOGIN_FLOW_ERROR = 999991
        /**
         * The 999990 to 999994 range is likewise unmapped and relies on `msg`.
         */
        const val PASSES_API_ERROR = 999990
        const val QOO_UNKNOWN_ERROR = 999992
        const val QOO_UNKNOWN_ERROR_1 = 999993
        const val QOO_UNKNOWN_ERROR_2 = 999994

        //系統未知 (Unity)
        const val UNKNOWN = 9999

        //Account
        const val ACCOUNT_NOT_FOUND = 7000

        //Unity
        const val NOT_SETUP = 1001
        const val ALREADY_HAS_TASK = 1002
        const val REFRESH_TOKEN_FAIL = 1003
        const val SETUP_DATA_INCOMPLETE = 1004
        const val CANCEL_BINDING = 1005
        const val BINDING_NOT_GUEST = 1006
        const val NOT_LOGIN = 1007
        const val DEPOSIT_NOT_LOGIN = 1008
        const val DEPOSIT_IS_GUEST = 1009
        const val DEPOSIT_CANCEL = 1010
        const val ALREADY_LOGIN = 1011
        const val GUEST_OPEN_TAKEOVER = 1012
        const val TAKEOVER_AND_GUEST_SAME_TIME = 1013
        const val TAKEOVER_BACK = 1014
        const val CLOSED_BETA_NO_REGISTER = 1016
        const val ERROR_SYSTEM = 1020
        const val CLOSED_DEPOSIT_1022 = 1022

        //Nostra
        const val ACCOUNT_DOES_NOT_EXIST = 101
        /**
         * 101 and 302 resolve through the account map.
         */
        const val GAME_ACCOUNT_NOT_FOUND = 302

        //token: 311-316
        private const val TOKEN_EXPIRED = 311
        /**
         * Together with TOKEN_EXPIRED and TOKEN_NOT_FOUND, this forms the full set checked by
         * isTokenExpired.
         */
        private const val TOKEN_NOT_IN_UDR = 312
        private const val TOKEN_NOT_FOUND = 313

        private const val TOKEN_MISMATCH = 316
        private const val REQUEST_PARAM_ERROR = 102
        private const val SIGN_VERIFICATION_ERROR = 103
        private const val ACCOUNT_UNBINDING_GAME = 104
        private const val GAME_ACCOUNT_ALREADY_BINDING = 105
        const val ACCOUNT_ALREADY_BINDING_GAME = 106
        private const val MISSING_PARAMETER = 107
        private const val GAME_ACCOUNT_VERIFY_FAIL = 300
        private const val GAME_ACCOUNT_INCORRECT = 301
        private const val ACCOUNT_ALREADY_EXISTS = 303
        private const val ACCOUNT_MORE_LOGIN = 305
        private const val NOT_ALLOW_TESTING = 320

        //重置密碼的驗證碼錯誤
        private const val VERIFY_CODE_ERROR = 333
        private const val VERIFY_CODE_ERROR_1 = 334

        /**
         * Despite the constant names, 71619 and 71620 are keys of the token map, so their text
         * comes from that branch.
         */
        private const val USER_SCORE_NOT_ENOUGH = 71619

        private const val USER_SCORE_NOT_ENOUGH_1 = 71620
        private const val TOKEN_AUTH_NOT_ENOUGH = 315
        private const val TOKEN_VERIFICATION_ERROR = 314
        /**
         * Read only by isNoLevelData.
         */
        private const val NO_LEVEL_DATA = 12
    }
}
