/*
 * Builds the JSON body of a service report; the property names are the server's field names, so
 * renaming one changes the wire format.
 */
package com.fendavo.sdk.data.model.api.home.reuqest

import kotlinx.serialization.Serializable

/**
 * A service report: attachments are base64 images, extensions their file extensions, type an
 * IssueType id.
 */
@Serializable
data class ServiceReportRequest(
    val attachments: List<String>,
    val description: String,
    val email: String,
    val extensions: List<String>,
    val game_name: String,
    val game_server: String,
    val game_uid: String,
    val type: Int,
) {
    companion object {
        /**
         * Takes camelCase arguments in the constructor's order; swapping two String arguments
         * still compiles but fills the wrong fields.
         */
        fun create(
            attachments: List<String>, description: String, email: String, extensions: List<String>,
            gameName: String, gameServer: String, gameUid: String, type: Int,
        ) = ServiceReportRequest(attachments, description, email, extensions, gameName, gameServer, gameUid, type)
    }
}
