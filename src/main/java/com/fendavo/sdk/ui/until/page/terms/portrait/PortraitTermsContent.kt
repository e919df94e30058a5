/*
 * Renders terms text for the portrait layout as a color11 divider, a 20 dp gap, then the whole
 * content string as one Text in the theme's onBackground colour and Noto Sans. No container is
 * declared, so the caller's layout decides how these three elements are arranged.
 */
package com.fendavo.sdk.ui.until.page.terms.portrait

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.ui.theme.MyTypography
import com.fendavo.sdk.ui.theme.color11

@Composable
fun PortraitTermsContent(
    content: String
) {
    Divider(color = color11)
    Spacer(modifier = Modifier.height(20.dp))
    // Weight 300 gives light text, and the content is shown exactly as given, with no splitting or
    // formatting.
    Text(
        text = content,
        style = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 15.sp,
            fontWeight = FontWeight(300),
            fontFamily = MyTypography.fontFamilyNotoSans,
            letterSpacing = 0.45.sp
        )
    )
}
