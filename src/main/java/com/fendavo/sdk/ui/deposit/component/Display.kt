/*
 * Contract for items that give composables an image resource, label text and image URL.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable

interface Display {
    @Composable
    fun getDisplayImageRes(): Int

    @Composable
    fun getDisplayText(): String

    @Composable
    fun getImageUrl(): String

}
