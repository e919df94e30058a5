/*
 * Provides the input state holders, validators and field composables used by the verification and
 * password pages. rememberInputState pairs a text state with a derived validity flag, which the
 * fields read to decide their error styling. Error hints appear only under set conditions: an
 * account field hints when it is empty, and a password field only once it has text that fails its
 * check. The spacing below each field changes with the hint, so the form keeps an even rhythm
 * whether or not a hint shows.
 */
package com.fendavo.sdk.ui.until.page.verify

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.TokenType

/**
 * The captcha token of a page and the kind of captcha that produced it.
 */
@Composable
fun rememberTokenState(): Pair<MutableState<String>, MutableState<TokenType>> =
    remember { mutableStateOf("") } to remember { mutableStateOf<TokenType>(TokenType.HCaptcha) }

/**
 * An input's text and whether the validator accepts it. The validity follows every state the
 * validator reads, so a confirm field also follows the password it compares with.
 */
@Composable
fun rememberInputState(initial: String = "", validator: (String) -> Boolean): Pair<MutableState<String>, State<Boolean>> {
    // remember has no key, so initial is read only on the first composition and later changes are
    // ignored. That is why the verify screen copies a late e-mail in with an effect.
    val text = remember { mutableStateOf(initial) }
    // The validator captured on the first composition stays in use, but the value is recomputed
    // whenever the text or any state the validator reads changes.
    val valid = remember { derivedStateOf { validator(text.value) } }
    return text to valid
}

/**
 * The whole string must match Android's e-mail pattern, so an empty string is invalid.
 */
fun String.isValidAccount(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * The length bounds are inclusive, and any whitespace rejects the password. For example, "abcdef"
 * passes, while "abc 123" (length 7) fails on its space.
 */
fun String.isValidPassword(): Boolean = length in 6..20 && none { it.isWhitespace() }

/**
 * An empty confirmation is never valid, even when the password is also empty.
 */
fun String.isValidConfirmPassword(password: String): Boolean = isNotEmpty() && this == password

/**
 * E-mail account input. With pleaseEnter an empty field asks for the address.
 */
@Composable
fun AccountInput(
    hint: String,
    pleaseEnter: Boolean = true,
    inputState: MutableState<String>,
    inputValid: State<Boolean>,
) {
    // Every change is trimmed before it is stored, so spaces at either end are dropped as they are
    // typed and never reach the validator.
    InputAccountEditText(
        placeholder = hint,
        value = inputState.value,
        isValid = inputValid.value,
        onValueChange = { inputState.value = it.trim() }
    )
    // This hint shows on an empty field even before the user has typed anything; passing false for
    // pleaseEnter suppresses it.
    if (pleaseEnter && inputState.value.isEmpty()) {
        ErrorHintText(text = stringResource(R.string.input_account_empty_text))
        Spacer(modifier = Modifier.height(4.dp))
    }
}

/**
 * Verification code input with its send button; the button shows the seconds left until another
 * code may be sent.
 */
@Composable
fun VerificationCodeInput(
    inputState: MutableState<String>,
    canSendVerify: Boolean,
    isVerifyCodeValid: Boolean,
    secondsLeft: Int,
    onValueChange: (String) -> Unit,
    onSendCode: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The error outline needs both text and a failed check, so an empty field is never drawn
        // as an error.
        OutlinedTextField(
            value = inputState.value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.input_verify_code_placeholder)) },
            singleLine = true,
            isError = inputState.value.isNotEmpty() && !isVerifyCodeValid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            shape = RoundedCornerShape(100),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // While secondsLeft is above 0, the label is the countdown resource formatted with the
        // seconds as a string. Whether the button is enabled comes only from canSendVerify.
        NormalButton(
            text = if (secondsLeft > 0) stringResource(R.string.input_send_code_count_down_text, secondsLeft.toString())
            else stringResource(R.string.input_send_code_btn),
            enabled = canSendVerify,
            onClick = onSendCode
        )
    }
    // The spacer sits below the row, so the next field starts 20dp lower regardless of the
    // button's state.
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * New password and its confirmation, each with its hint when invalid.
 */
@Composable
fun PasswordInputs(
    password: MutableState<String>,
    isValidPassword: State<Boolean>,
    confirmPassword: MutableState<String>,
    isValidConfirmPassword: State<Boolean>,
) {
    // Each field gets its own text and validity pair, so the confirm field's hint follows only its
    // own validator.
    PasswordField(password, isValidPassword, R.string.input_password_placeholder, R.string.input_password_invalid_text)
    PasswordField(confirmPassword, isValidConfirmPassword, R.string.input_confirm_password_placeholder, R.string.input_confirm_password_invalid_text)
}

@Composable
internal fun PasswordField(text: MutableState<String>, valid: State<Boolean>, placeholderRes: Int, errorRes: Int) {
    // Nothing is flagged while the field is empty; an error shows only for typed text that fails
    // its check.
    val showError = text.value.isNotEmpty() && !valid.value
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(placeholderRes)) },
        singleLine = true,
        isError = showError,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        shape = RoundedCornerShape(100),
    )
    // A hint plus a 4dp spacer replaces the plain 20dp spacer, keeping the gap to the next field
    // similar.
    if (showError) {
        ErrorHintText(text = stringResource(errorRes))
        Spacer(modifier = Modifier.height(4.dp))
    } else {
        Spacer(modifier = Modifier.height(20.dp))
    }
}
