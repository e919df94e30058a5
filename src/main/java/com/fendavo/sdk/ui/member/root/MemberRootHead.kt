/*
 * Renders the header of the member root screen by first choosing a portrait or landscape layout
 * from the orientation, then a view for the member status. Logged-in members get the shared user
 * info views with auth kind, email and hCoin. Guest and takeover members get a title plus the same
 * binding hint, drawn by one of two non-login layouts. Any other status draws nothing.
 */
package com.fendavo.sdk.ui.member.root

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.member.root.MemberStatus
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color4
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.itemBgColor
import com.fendavo.sdk.ui.until.user.LandingUserInfoView
import com.fendavo.sdk.ui.until.user.PortraitUserInfoView

@Composable
internal fun MemberRootHead(status: MemberStatus) {
    // Both layout families take the same status and handle the same three cases, so a new case
    // must be added to each.
    if (isPortrait()) PortraitMemberRootHead(status) else LandingMemberRootHead(status)
}

@Composable
private fun LandingMemberRootHead(status: MemberStatus) {
    // Guest and Takeover are matched by equality rather than type, and any status not listed falls
    // to the empty branch.
    when (status) {
        is MemberStatus.LoggedIn -> LandingUserInfoView(status.authKind, status.email, status.hCoin)
        MemberStatus.Guest -> LandingGuestItemView()
        MemberStatus.Takeover -> LandingTakeoverItemView()
        else -> {}
    }
}

@Composable
private fun PortraitMemberRootHead(status: MemberStatus) {
    when (status) {
        is MemberStatus.LoggedIn -> PortraitUserInfoView(status.authKind, status.email, status.hCoin)
        MemberStatus.Guest -> PortraitGuestItemView()
        MemberStatus.Takeover -> PortraitTakeoverItemView()
        else -> {}
    }
}

@Composable
private fun PortraitGuestItemView() {
    // Guest and takeover views differ only in their title string; the binding hint is shared.
    PortraitNonLoginItemView(stringResource(R.string.member_guest_account_text), stringResource(R.string.member_binding_account_hint))
}

@Composable
private fun LandingGuestItemView() {
    LandingNonLoginItemView(stringResource(R.string.member_guest_account_text), stringResource(R.string.member_binding_account_hint))
}

@Composable
private fun PortraitTakeoverItemView() {
    PortraitNonLoginItemView(stringResource(R.string.member_takeover_account_text), stringResource(R.string.member_binding_account_hint))
}

@Composable
private fun LandingTakeoverItemView() {
    LandingNonLoginItemView(stringResource(R.string.member_takeover_account_text), stringResource(R.string.member_binding_account_hint))
}

@Composable
private fun PortraitNonLoginItemView(title: String, detail: String) {
    // IntrinsicSize.Max sizes the row to the text column's intrinsic height, so the fillMaxHeight
    // accent bar stretches to span both text lines.
    Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)) {
        // A percent corner of 100 rounds the 8dp bar into a pill.
        Box(modifier = Modifier.fillMaxHeight().width(8.dp).clip(RoundedCornerShape(100)).background(color4))
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text all width left after the 8dp bar and 12dp gap.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start) {
            LabelMediumText(text = title)
            LabelMediumText(text = detail, color = color11)
        }
    }
}

@Composable
private fun LandingNonLoginItemView(title: String, detail: String) {
    // The landscape form drops the accent bar, takes its background from itemBgColor and shows the
    // detail in body style instead of color11.
    Column(modifier = Modifier.fillMaxWidth().itemBgColor(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        LabelMediumText(text = title)
        BodyMediumText(text = detail)
    }
}
