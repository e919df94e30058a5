/*
 * Converts a locale into an API language code, fetches announcement info from the platform
 * repository and emits just the settled result as a single-value flow.
 */
package com.fendavo.sdk.domain.usecase.platform

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.rep.PlatformRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

internal class GetAnnouncementInfoUseCase(
    private val platformRepository: PlatformRepository = PlatformRepository()
) {

    fun execute(locale: String): Flow<Result<AnnouncementInfoResponse>> = flow {
        // Skip intermediate loading states and take the final result
        val result = platformRepository.fetchAnnouncementInfo(language = ApiLanguage.fromLocaleString(locale).code)
            .dropWhile { it == Result.Loading }
            .last()

        // Loading can only arrive here as the repository's last value after a non-Loading one; an
        // empty remainder makes last() throw NoSuchElementException instead.
        when (result) {
            is Result.Success -> emit(result)
            is Result.Error -> emit(result)
            Result.Loading -> emit(result)
        }
    }
}
