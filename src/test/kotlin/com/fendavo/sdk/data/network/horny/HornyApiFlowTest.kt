/*
 * Checks how HornyApiFlow turns each kind of unsuccessful call into the code of a Result.Error.
 * The cases are a successful response whose body carries its own result code, an error body with a
 * JSON result code, a plain-text error body, an HTML error body, and a thrown IOException; every
 * flow must emit Result.Loading first.
 */
package com.fendavo.sdk.data.network.horny

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.ResultResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.io.IOException

class HornyApiFlowTest {
    /**
     * Collects the whole flow with token refresh off, asserts Loading is the first item, and
     * returns the code of the last item. If the last item is not an Error, the cast throws and the
     * test stops there.
     */
    private fun codeOf(response: () -> Response<ApiResponse<String>>): Int = runBlocking {
        val results = HornyApiFlow().apiFlow(isNeedRefreshToken = false) { response() }.toList()
        assertEquals(Result.Loading, results.first())
        (results.last() as Result.Error).exception.code
    }

    @Test
    fun failedAnswersBecomeHornyExceptionCodes() {
        assertEquals(301, codeOf { Response.success(ApiResponse(ResultResponse(301, "wrong"))) })
        // The code comes from the JSON result in the error body (311), not from the HTTP status
        // (401).
        assertEquals(311, codeOf { Response.error(401, """{"result":{"code":311}}""".toResponseBody()) })
        assertEquals(1020, codeOf { Response.error(502, "Bad Gateway".toResponseBody()) })
        assertEquals(9999, codeOf { Response.error(500, "<html></html>".toResponseBody()) })
        // A thrown IOException still ends the flow in an Error, with code -1.
        assertEquals(-1, codeOf { throw IOException("offline") })
    }
}
