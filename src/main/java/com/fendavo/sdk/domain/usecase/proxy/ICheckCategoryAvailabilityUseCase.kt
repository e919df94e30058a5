/*
 * Exposes only the storage availability check, keyed by an image path.
 */
package com.fendavo.sdk.domain.usecase.proxy

interface ICheckCategoryAvailabilityUseCase {
    suspend fun performCheckCategoryStoreAvailability(imagePath: String)
}
