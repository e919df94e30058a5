/*
 * Checks whether a domain category's current host answers, and moves away from unreachable ones.
 * Each check builds a probe URL, tests it with the host checker, and on failure bans the current
 * proxy and asks for the next. When that reports a valid proxy the same check runs again, so the
 * recursion ends once a host answers or no valid proxy remains. Any exception, including a blank
 * host, resets the category to its default host through Config.apiConfig.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.unity.AnnouncementUrl
import com.fendavo.sdk.data.model.unity.AnnouncementUrls
import com.orhanobut.logger.Logger

internal class CheckCategoryAvailabilityUseCase :
    ICheckCategoryAvailabilityUseCase {

    private val hostAvailabilityCheckerUseCase by lazy {
        HostAvailabilityCheckerUseCase()
    }
    private val nextProxyUseCase by lazy {
        NextProxyUseCase()
    }
    private val banProxyUseCase by lazy {
        BanProxyUseCase()
    }

    /**
     * Only HOME is handled here; every other category returns without any check or proxy change.
     */
    suspend fun execute(category: DomainProxyCategory) {
        when (category) {
            DomainProxyCategory.HOME -> {
                performCheckCategoryHomeAvailability()
            }

            else -> {}
        }
    }

    private suspend fun performCheckCategoryHomeAvailability() {
        val category = DomainProxyCategory.HOME
        try {
            // HOME probes the configured service URL rather than a host read through
            // getCurrentHost.
            val url = Config.apiConfig.serviceUrl
            val isAvailable = hostAvailabilityCheckerUseCase.execute(url)
            if (!isAvailable) {
                // Ban the unreachable proxy and retry with the next one, if any
                banProxyUseCase.execute(category)
                val isValid = nextProxyUseCase.execute(category)
                if (isValid) {
                    // Re-enters through execute, which routes HOME back to this method, so the
                    // probe runs again after the proxy change.
                    execute(category)
                }
            }
        } catch (e: Exception) {
            // Only thrown errors fall back to the default host; an unreachable host with no valid
            // next proxy just returns.
            Config.apiConfig.useDefaultHost(category)
            Logger.e("CheckCategoryAvailabilityUseCase HOME: ${e.message}")
        }
    }

    /**
     * The probe URL is plain concatenation, so imagePath must carry any separator the host lacks.
     */
    override suspend fun performCheckCategoryStoreAvailability(imagePath: String) {
        val category = DomainProxyCategory.STORAGE
        try {
            val host = Config.apiConfig.getCurrentHost(category)
            // A blank host is treated as a failure: the throw lands in the catch, which switches
            // STORAGE to its default host.
            if (host.isBlank()) {
                throw Exception("STORAGE host is blank")
            }
            val url = host + imagePath
            Logger.d("STORAGE url: $url")
            val isAvailable = hostAvailabilityCheckerUseCase.execute(url)
            if (!isAvailable) {
                banProxyUseCase.execute(category)
                val isValid = nextProxyUseCase.execute(category)
                if (isValid) {
                    performCheckCategoryStoreAvailability(imagePath)
                }
            }
        } catch (e: Exception) {
            Logger.e("CheckCategoryAvailabilityUseCase STORAGE: ${e.message}")
            Config.apiConfig.useDefaultHost(category)
        }
    }

    /**
     * Same ban-and-retry loop as the STORAGE check, but the probe URL comes from AnnouncementUrl
     * for the given locale.
     */
    suspend fun performCheckCategoryAnnouncement(locale: String) {
        val category = DomainProxyCategory.ANNOUNCEMENT
        try {
            val host = Config.apiConfig.getCurrentHost(DomainProxyCategory.ANNOUNCEMENT)
            if (host.isBlank()) {
                throw Exception("Announcement host is blank")
            }
            Logger.d("Announcement host: $host")
            val url = AnnouncementUrl.getAnnouncementUrl(host, locale)
            val isAvailable = hostAvailabilityCheckerUseCase.execute(url)
            if (!isAvailable) {
                banProxyUseCase.execute(category)
                val isValid = nextProxyUseCase.execute(category)
                if (isValid) {
                    performCheckCategoryAnnouncement(locale)
                }
            }
        } catch (e: Exception) {
            Logger.e("CheckCategoryAvailabilityUseCase ANNOUNCEMENT: ${e.message}")
            Config.apiConfig.useDefaultHost(category)
        }
    }

    /**
     * Variant of the announcement check that builds its URL with AnnouncementUrls; type, gameId
     * and source are passed unchanged to every retry.
     */
    suspend fun performCheckCategoryAnnouncements(
        locale: String,
        type: String = "game",
        gameId: String = "orisries",
        source: String = "r18",
    ) {
        val category = DomainProxyCategory.ANNOUNCEMENT
        try {
            val host = Config.apiConfig.getCurrentHost(DomainProxyCategory.ANNOUNCEMENT)
            if (host.isBlank()) {
                throw Exception("Announcement host is blank")
            }
            Logger.d("Announcement host: $host")
            val url = AnnouncementUrls.getAnnouncementUrl(host, locale, type, gameId, source)
            val isAvailable = hostAvailabilityCheckerUseCase.execute(url)
            if (!isAvailable) {
                banProxyUseCase.execute(category)
                val isValid = nextProxyUseCase.execute(category)
                if (isValid) {
                    performCheckCategoryAnnouncements(locale, type, gameId, source)
                }
            }
        } catch (e: Exception) {
            Logger.e("CheckCategoryAvailabilityUseCase ANNOUNCEMENT: ${e.message}")
            Config.apiConfig.useDefaultHost(category)
        }
    }
}
