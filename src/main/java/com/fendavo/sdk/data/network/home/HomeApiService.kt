package com.fendavo.sdk.data.network.home

import com.fendavo.sdk.data.model.api.home.reuqest.ServiceReportRequest
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface HomeApiService {

    /**
     * The leading slash resolves against the host root, ignoring any base URL path; a null token
     * header is left out.
     */
    @POST("/api/proxy/horny/reports")
    suspend fun postServiceReport(
        @Body body: ServiceReportRequest,
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?
    ): Response<ApiResponse<String>>
}
