/*
 * Builds the pieces of a service report form in Compose. Every input reads one field from
 * ServiceReportViewState and sends edits back as ServiceReportAction.Update, with only that field
 * named. Because the state is hoisted, the caller must pass the updated state back in before an
 * edit shows on screen. The image pickers read the chosen file, check its size and Base64-encode
 * it. They then send ImagePicked or RemoveAttachment for their slot index. The hint composables
 * only show fixed string resources.
 */
package com.fendavo.sdk.ui.until.page.report

import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color5
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.BigCommonInputField
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.CommonInputField
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.InputAccountEditText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SelectorButton
import com.orhanobut.logger.Logger

/**
 * UidInput turns autocorrect off, unlike the server and name fields. remember(onAction) keeps the
 * same change lambda across recompositions, so the field only gets a new callback when onAction
 * itself changes.
 */
@Composable
fun UidInput(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    // Each keystroke sends an Update that carries only uid, so the other fields in the update stay
    // unnamed.
    CommonInputField(
        modifier = modifier,
        value = state.uid,
        onValueChange = remember(onAction) { { uid: String -> onAction(ServiceReportAction.Update(uid = uid)) } },
        label = stringResource(R.string.contact_uid),
        placeholder = "",
        singleLine = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Text
        )
    )
}

@Composable
fun ServerInput(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    CommonInputField(
        modifier = modifier,
        value = state.server,
        onValueChange = remember(onAction) { { server: String -> onAction(ServiceReportAction.Update(server = server)) } },
        label = stringResource(R.string.contact_server),
        placeholder = "",
        singleLine = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        )
    )
}

@Composable
fun GameNameInput(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    CommonInputField(
        modifier = modifier,
        value = state.name,
        onValueChange = remember(onAction) { { name: String -> onAction(ServiceReportAction.Update(name = name)) } },
        label = stringResource(R.string.contact_name),
        placeholder = "",
        singleLine = false,
        keyboardOptions = KeyboardOptions(
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        )
    )
}

/**
 * Emits three fields with no container of its own, so they are arranged by whatever layout calls
 * it. The server and name fields repeat ServerInput and GameNameInput inline, but without passing
 * a modifier.
 */
@Composable
fun PortraitUidServerNameSection(state: ServiceReportViewState, onAction: (ServiceReportAction) -> Unit) {
    UidInput(modifier = Modifier, state = state, onAction = onAction)
    // This remember and the one below are separate positional slots, so each keeps its own lambda
    // keyed on onAction.
    CommonInputField(
        value = state.server,
        onValueChange = remember(onAction) { { server: String -> onAction(ServiceReportAction.Update(server = server)) } },
        label = stringResource(R.string.contact_server),
        placeholder = "",
        singleLine = false,
        keyboardOptions = KeyboardOptions(autoCorrect = true, keyboardType = KeyboardType.Text)
    )
    CommonInputField(
        value = state.name,
        onValueChange = remember(onAction) { { name: String -> onAction(ServiceReportAction.Update(name = name)) } },
        label = stringResource(R.string.contact_name),
        placeholder = "",
        singleLine = false,
        keyboardOptions = KeyboardOptions(autoCorrect = true, keyboardType = KeyboardType.Text)
    )
}

/**
 * Only shows validity: state.isEmailValid is read from the state and never computed here.
 */
@Composable
fun EmailInput(state: ServiceReportViewState, onAction: (ServiceReportAction) -> Unit) {
    InputAccountEditText(
        label = stringResource(R.string.contact_email),
        value = state.email,
        isValid = state.isEmailValid,
        onValueChange = remember(onAction) { { email: String -> onAction(ServiceReportAction.Update(email = email)) } }
    )
}

/**
 * isError is true for an empty or whitespace-only description, so the error look already shows on
 * a fresh form. The limit of 600 is passed to BigCommonInputField.
 */
@Composable
fun DescriptionInput(state: ServiceReportViewState, onAction: (ServiceReportAction) -> Unit) {
    BigCommonInputField(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        value = state.description,
        onValueChange = remember(onAction) { { desc: String -> onAction(ServiceReportAction.Update(description = desc)) } },
        label = stringResource(R.string.contact_content),
        placeholder = stringResource(R.string.contact_content_01_text),
        isError = state.description.isBlank(),
        shape = RoundedCornerShape(20.dp),
        alignment = Alignment.TopStart,
        maxLength = 600,
        singleLine = false,
        contentPadding = 12.dp,
    )
    // Adds 8dp of space below the description field.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Tapping the selector only sends isIssueTypeDialogOpen = true in an Update. The dialog itself is
 * not shown by this composable.
 */
@Composable
fun IssueTypeSelector(
    modifier: Modifier,
    state: ServiceReportViewState,
    onAction: (ServiceReportAction) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelectorButton(
            text = stringResource(state.selectedIssueType.titleRes),
            onClick = remember(onAction) { { onAction(ServiceReportAction.Update(isIssueTypeDialogOpen = true)) } }
        )
        // An issue type id below 1 counts as not chosen. For example, id 0 shows the hint plus a
        // 4dp gap, while any id of 1 or more leaves a 20dp gap instead.
        if (state.selectedIssueType.id < 1) {
            ErrorHintText(text = stringResource(R.string.contact_type_01))
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

@Composable
fun UploadHint() {
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        color = color11,
        text = stringResource(R.string.file_select_04_text)
    )
}

/**
 * textAlign defaults to Start, so callers pass a value only when they want other alignment, such
 * as Center.
 */
@Composable
fun TermsHint(textAlign: TextAlign = TextAlign.Start) {
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        textAlign = textAlign,
        color = color5,
        text = stringResource(R.string.business_agree_01_text)
    )
}

/**
 * Three notice texts are emitted in order, with no container, into the caller's layout.
 */
@Composable
fun ReportHint() {
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        color = color5,
        text = stringResource(R.string.business_notice_01_text)
    )
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        color = color5,
        text = stringResource(R.string.business_notice_02_text)
    )
    DisplayText(
        modifier = Modifier.fillMaxWidth(),
        color = color5,
        text = stringResource(R.string.business_notice_03_text)
    )
}

/**
 * 2 * 1024 * 1024 = 2,097,152 bytes. The check below uses >, so a file of exactly that size is
 * accepted.
 */
private const val MAX_ATTACHMENT_BYTES = 2 * 1024 * 1024

/**
 * Shows three pickers, with slot indices 0, 1 and 2, that match the attachment index used in
 * ImagePicked and RemoveAttachment.
 */
@Composable
fun ImagePickersArea(onAction: (ServiceReportAction) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Portrait stacks all three pickers. Landscape lays them out two per row, where weight(1f)
        // gives each cell half the row width.
        if (isPortrait()) {
            repeat(3) { idx ->
                SingleImagePickerRow(
                    modifier = Modifier.fillMaxWidth(),
                    index = idx,
                    onAction = onAction
                )
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                SingleImagePickerRow(
                    modifier = Modifier.weight(1f),
                    index = 0,
                    onAction = onAction
                )
                SingleImagePickerRow(
                    modifier = Modifier.weight(1f),
                    index = 1,
                    onAction = onAction
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                SingleImagePickerRow(
                    modifier = Modifier.weight(1f),
                    index = 2,
                    onAction = onAction
                )
                // 空占位，保持左侧宽度与其他两个格一致
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
    // Adds 12dp below the whole picker area, in the caller's layout.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * fileName and error are kept locally with remember, not in ServiceReportViewState and not with
 * rememberSaveable. So they are lost if this composition is recreated, even though the attachment
 * itself may still be held in the state.
 */
@Composable
fun SingleImagePickerRow(
    modifier: Modifier,
    index: Int,
    onAction: (ServiceReportAction) -> Unit
) {
    val context = LocalContext.current
    var fileName by remember { mutableStateOf("") }
    var error by remember { mutableStateOf("") }

    // GetContent passes null when the user cancels, and then nothing changes: the earlier name,
    // error and attachment all stay.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // The whole file is read into memory before the size check, and use closes the stream.
            // If openInputStream returns null, the pick is ignored.
            val bytes = context.contentResolver.openInputStream(uri)?.use { input -> input.readBytes() }
            if (bytes != null) {
                // An oversized file shows an error and sends RemoveAttachment for this slot, so an
                // image picked earlier here is dropped too. The shown name is also cleared.
                if (bytes.size > MAX_ATTACHMENT_BYTES) {
                    Logger.w("Selected file too large: ${bytes.size} bytes")
                    error = context.getString(R.string.file_select_02)
                    onAction(ServiceReportAction.RemoveAttachment(index))
                    fileName = ""
                } else {
                    // A successful pick clears any earlier size error.
                    error = ""
                    val mime = context.contentResolver.getType(uri)
                    // The extension comes from the MIME type first, so image/png gives png. If
                    // there is no MIME type, or it maps to nothing, the text after the last '.' in
                    // the last path segment is used instead. If that segment has no '.', the
                    // result is empty.
                    val ext = mime?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                        ?: uri.lastPathSegment?.substringAfterLast('.', "")
                        ?: ""
                    // Makes sure the extension starts with one dot: png becomes .png, .png stays
                    // as it is, and an empty extension stays empty.
                    val fileExt = if (ext.isNotEmpty() && !ext.startsWith('.')) ".$ext" else ext
                    // The shown name is the URI's last path segment, not a display name queried
                    // from the provider.
                    fileName = uri.lastPathSegment ?: ""
                    // NO_WRAP gives the Base64 text as one line, with no newline characters.
                    val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                    onAction(ServiceReportAction.ImagePicked(index, base64, fileExt))
                }
            }
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(100))
                .border(width = 1.dp, color = color11, shape = RoundedCornerShape(100)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 设置展示文本：未选择时显示默认文案 file_select_01，选择后显示文件名
            BodyMediumText(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                text = if (fileName.isBlank()) stringResource(R.string.file_select_01) else fileName,
                color = color11
            )
            NormalButton(
                modifier = Modifier.widthIn(min = 80.dp),
                text = stringResource(R.string.file_select_btn),
                onClick = { launcher.launch("image/*") }
            )
        }
        // When an error is shown, the hint plus a 4dp gap replaces the plain 20dp gap, just like
        // the issue type hint.
        if (error.isNotBlank()) {
            ErrorHintText(text = error)
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
