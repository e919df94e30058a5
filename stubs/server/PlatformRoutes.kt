/*
 * Registers the home, news, report, proxy and attribution routes; a publish time is the newest
 * matching news item's time, or 0 when none match, and each report answers with the running report
 * count.
 */
package stubs.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse

/**
 * STAND-IN endpoints of the news, home, proxy and attribution hosts: announcement publish times
 * from the news it holds, service reports it keeps, the proxy answer (its area, no proxy list)
 * and the first-open attributions it keeps.
 */
internal fun StandInServer.platformRoutes() {
    route("GET", "/") { _ ->
        MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>Stand-in home</body></html>")
    }

    route("GET", "/v1/gamedata/news/publish-time") { call ->
        val latest = news.filter { it.gameId == call.query("game_id") && it.language.toString() == call.query("language") }
            .maxOfOrNull { it.publishTime } ?: 0
        answer(data = buildJsonObject { put("publish_time", latest) })
    }

    route("POST", "/api/proxy/horny/reports") { call ->
        call.captcha()
        reports += call.body
        answer(data = JsonPrimitive(reports.size.toString()))
    }

    route("GET", "/v1/proxy") { _ ->
        answer(data = buildJsonObject {
            put("area", area)
            put("domain_proxy", buildJsonArray { })
        })
    }

    route("POST", "/api/proxy/horny/attributions") { call ->
        attributions += call.body.getValue("attributions").jsonArray
            .associate { it.jsonObject.getValue("key").jsonPrimitive.content to it.jsonObject.getValue("value").jsonPrimitive.content }
        MockResponse().setHeader("Content-Type", "application/json").setBody(JsonObject(emptyMap()).toString())
    }
}
