/*
 * Draws the login header: a fixed-size logo centered across the full width, then a 12 dp gap below
 * it. Coil loads the logo from a drawable resource, and the same drawable is shown as the
 * placeholder while the request runs.
 */
package com.fendavo.sdk.ui.login.root.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fendavo.sdk.R

@Composable
internal fun LoginHomeHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 180 by 50 dp box is the logo's exact size.
        val mHeaderModifier = Modifier.size(width = 180.dp, height = 50.dp)
        val context = LocalContext.current
        val mHeaderRequest = ImageRequest.Builder(context)
            .data(R.drawable.ic_cela_logo)
            .build()
        // Using the same drawable as the placeholder means the slot never shows blank while Coil
        // loads.
        val painter = painterResource(R.drawable.ic_cela_logo)
        // FillBounds stretches the image to the box, ignoring aspect ratio, and the null
        // description makes accessibility services skip it.
        AsyncImage(
            model = mHeaderRequest,
            contentDescription = null,
            modifier = mHeaderModifier,
            placeholder = painter,
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
