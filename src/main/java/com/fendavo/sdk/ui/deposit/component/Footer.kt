/*
 * Draws a full-width pay button under a 20dp gap, leaving to the caller when it is enabled and
 * what a tap does.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.isPortrait

/**
 * The pay button at the foot of a purchase page, full width. It is greyed and takes no tap until
 * isEnable. Landscape insets it 40dp like the sections above it.
 */
@Composable
fun Footer(isEnable: Boolean, onClick: () -> Unit = {}) {
    // Portrait uses no side padding, so the button spans the screen; landscape keeps 40dp free on
    // each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (isPortrait()) 0.dp else 40.dp),
    ) {
        Spacer(Modifier.height(20.dp))
        // The fixed 40dp height and fillMaxWidth keep the button the same size whether it is
        // enabled or not.
        NormalButton(
            modifier = Modifier.fillMaxWidth().height(40.dp),
            text = stringResource(R.string.deposit_pay_btn),
            enabled = isEnable,
            onClick = onClick,
        )
    }
}
