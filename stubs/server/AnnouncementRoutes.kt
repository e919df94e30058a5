package stubs.server

import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN of the announcement host's pages, which the SDK only checks for an answer before it
 * hands their URL to the game: /{locale}/{name}/{newsID} and /{locale}/{type}/{gameId}?source=.
 * Registered last, so that every API path of three parts is matched first.
 */
internal fun StandInServer.announcementRoutes() {
    route("GET", "/{locale}/{name}/{id}") { call ->
        val title = "Announcements of ${call.path["id"]} (${call.path["locale"]})"
        MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>$title</body></html>")
    }
}
