/*
 * Supplies a sealed-class serializer for the Deposit branch of ViewResult. Each invoke builds it
 * from parallel arrays of the 11 Deposit leaf classes and their serializers, and returns it as
 * KSerializer<Any> through an unchecked cast.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for every [ViewResult.Deposit] subclass.
 */
@OptIn(InternalSerializationApi::class)
internal object ViewResultDepositCachedSerializerLambda : () -> KSerializer<Any> {
    /**
     * The class array and serializer array pair by index and must match in length and order. These
     * 11 entries are the same Deposit classes listed in the root ViewResult serializer, so a new
     * Deposit subclass must be added to both. A ViewResult outside this branch has no entry in
     * this serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<ViewResult.Deposit>("com.fendavo.sdk.presentation.util.result.ViewResult.Deposit", ViewResult.Deposit::class, arrayOf<kotlin.reflect.KClass<out ViewResult.Deposit>>(ViewResult.Deposit.BackDepositHomeError::class, ViewResult.Deposit.BackHornyError::class, ViewResult.Deposit.DepositCountDown::class, ViewResult.Deposit.DepositCountDownMember::class, ViewResult.Deposit.DepositError::class, ViewResult.Deposit.DepositErrorMember::class, ViewResult.Deposit.DepositSuccess::class, ViewResult.Deposit.DepositSuccessMember::class, ViewResult.Deposit.ExitHornyError::class, ViewResult.Deposit.PartyCardBuyHint::class, ViewResult.Deposit.ReportSuccess::class), arrayOf<KSerializer<out ViewResult.Deposit>>(ViewResult.Deposit.BackDepositHomeError.serializer(), ViewResult.Deposit.BackHornyError.serializer(), ViewResult.Deposit.DepositCountDown.serializer(), ViewResult.Deposit.DepositCountDownMember.serializer(), ViewResult.Deposit.DepositError.serializer(), ViewResult.Deposit.DepositErrorMember.serializer(), ViewResult.Deposit.DepositSuccess.serializer(), ViewResult.Deposit.DepositSuccessMember.serializer(), ViewResult.Deposit.ExitHornyError.serializer(), ViewResult.Deposit.PartyCardBuyHint.serializer(), ViewResult.Deposit.ReportSuccess.serializer())) as KSerializer<Any>
}
