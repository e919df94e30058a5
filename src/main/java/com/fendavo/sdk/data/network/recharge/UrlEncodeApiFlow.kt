/*
 * Turns a JSON object text into a string map, so that endpoints sending form fields can reuse
 * HornyApiFlow's Flow of Result. The parse happens inside the block given to HornyApiFlow, not
 * before it.
 */
package com.fendavo.sdk.data.network.recharge

import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.Response

/**
 * For form requests: turns a JSON object text into form fields and runs the request as
 * [HornyApiFlow] does, token refresh included; text that is no JSON object ends as error -1.
 */
class UrlEncodeApiFlow(private val apiFlow: HornyApiFlow = HornyApiFlow()) {
    fun <Z> apiFlow(
        data: String,
        request: suspend (Map<String, String>) -> Response<ApiResponse<Z>>
    ): Flow<Result<Z>> = apiFlow.apiFlow {
        // Every value must be a JSON primitive, and its content drops the quotes: {"a":1,"b":"x"}
        // gives a=1 and b=x. A nested object or array makes jsonPrimitive throw.
        request(JSON.ignoreJson.parseToJsonElement(data).jsonObject.mapValues { it.value.jsonPrimitive.content })
    }
}
