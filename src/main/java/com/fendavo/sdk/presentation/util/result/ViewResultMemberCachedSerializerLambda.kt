/*
 * Supplies a sealed-class serializer for the Member branch of ViewResult, built from its five leaf
 * classes and their serializers and returned as KSerializer<Any>.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for every [ViewResult.Member] subclass.
 */
@OptIn(InternalSerializationApi::class)
internal object ViewResultMemberCachedSerializerLambda : () -> KSerializer<Any> {
    /**
     * The arrays pair by index, with ChangeSuccess, Error, ExitError, NotLogin and ReportSuccess
     * in the same order in both. These match the Member entries of the root ViewResult serializer,
     * so keep both places aligned when adding a subclass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<ViewResult.Member>("com.fendavo.sdk.presentation.util.result.ViewResult.Member", ViewResult.Member::class, arrayOf<kotlin.reflect.KClass<out ViewResult.Member>>(ViewResult.Member.ChangeSuccess::class, ViewResult.Member.Error::class, ViewResult.Member.ExitError::class, ViewResult.Member.NotLogin::class, ViewResult.Member.ReportSuccess::class), arrayOf<KSerializer<out ViewResult.Member>>(ViewResult.Member.ChangeSuccess.serializer(), ViewResult.Member.Error.serializer(), ViewResult.Member.ExitError.serializer(), ViewResult.Member.NotLogin.serializer(), ViewResult.Member.ReportSuccess.serializer())) as KSerializer<Any>
}
