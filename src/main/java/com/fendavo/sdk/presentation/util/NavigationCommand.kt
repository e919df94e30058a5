package com.fendavo.sdk.presentation.util

/**
 * One navigation step handed to a navigation manager; destination is the route to open.
 */
interface NavigationCommand {
    val destination: String
}
