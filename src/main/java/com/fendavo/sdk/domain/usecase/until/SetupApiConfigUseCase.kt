/*
 * Builds the API configuration for an environment id and brings proxy state up to date before use.
 * The environment config is assigned first, because UpdateProxyUseCase may set needProxy=false on
 * that same object. A failed version check clears local proxies and records the new version before
 * the refresh. Proxies are then prepared and a host is picked for each listed category in order.
 * Finally, HOME availability is checked.
 */
package com.fendavo.sdk.domain.usecase.until

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.usecase.proxy.CheckCategoryAvailabilityUseCase
import com.fendavo.sdk.domain.usecase.proxy.ClearLocalProxyUseCase
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.domain.usecase.proxy.NextProxyUseCase
import com.fendavo.sdk.domain.usecase.proxy.PrepareProxyUseCase
import com.fendavo.sdk.domain.usecase.proxy.UpdateProxyUseCase

/**
 * Defaults are built at construction time, so SDKManager.safeContext must be usable when the
 * defaults are used.
 */
internal class SetupApiConfigUseCase(
    private val config: Config = Config,
    private val checkVersionEnvUseCase: CheckVersionEnvUseCase = CheckVersionEnvUseCase(context = SDKManager.safeContext),
    private val updateVersionEnvUseCase: UpdateVersionEnvUseCase = UpdateVersionEnvUseCase(context = SDKManager.safeContext),
    private val clearLocalProxyUseCase: ClearLocalProxyUseCase = ClearLocalProxyUseCase(),
    private val updateProxyUseCase: UpdateProxyUseCase = UpdateProxyUseCase(),
    private val prepareProxyUseCase: PrepareProxyUseCase = PrepareProxyUseCase(),
    private val nextProxyUseCase: NextProxyUseCase = NextProxyUseCase(),
    private val checkCategoryAvailabilityUseCase: CheckCategoryAvailabilityUseCase = CheckCategoryAvailabilityUseCase()
) {

    suspend fun execute(environment: Long) {
        config.apiConfig = ApiConfig.getConfigById(environment)

        // Clearing before the refresh makes UpdateProxyUseCase rebuild from an empty local store
        // instead of merging stale entries.
        if (!checkVersionEnvUseCase.execute()) {
            clearLocalProxyUseCase.execute()
            updateVersionEnvUseCase.execute()
        }
        updateProxyUseCase.execute()
        prepareProxyUseCase.execute()

        
        // The boolean results are ignored here; a category without a host does not stop the
        // remaining selections.
        nextProxyUseCase.execute(DomainProxyCategory.RECHARGE)
        nextProxyUseCase.execute(DomainProxyCategory.LOGIN)
        nextProxyUseCase.execute(DomainProxyCategory.HOME)
        nextProxyUseCase.execute(DomainProxyCategory.CF)
        nextProxyUseCase.execute(DomainProxyCategory.STORAGE)
        nextProxyUseCase.execute(DomainProxyCategory.ANNOUNCEMENT)
        nextProxyUseCase.execute(DomainProxyCategory.QOO)
        nextProxyUseCase.execute(DomainProxyCategory.NEWS)
        // Runs last so it sees the HOME selection made above.
        checkCategoryAvailabilityUseCase.execute(DomainProxyCategory.HOME)
    }
}
