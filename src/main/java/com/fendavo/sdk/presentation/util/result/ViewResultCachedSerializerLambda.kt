/*
 * Supplies, as a no-argument function object, a sealed-class serializer for the whole ViewResult
 * hierarchy, covering the leaf classes of Binding, Deposit, Login and Member in one table. Calling
 * invoke builds the serializer from two parallel arrays, the subclass types and their generated
 * serializers. SealedClassSerializer pairs these arrays by position, mapping each runtime class to
 * its encoder and each serial name back to its decoder. The result is cast to KSerializer<Any>, so
 * a caller can hold it beside serializers of other types.
 */
package com.fendavo.sdk.presentation.util.result

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for every [ViewResult] subclass.
 */
@OptIn(InternalSerializationApi::class)
internal object ViewResultCachedSerializerLambda : () -> KSerializer<Any> {
    /**
     * Each call builds a new serializer and calls every subclass serializer() again; nothing is
     * stored in this object. Both arrays must have the same length and order, because entry i of
     * the class array is bound to entry i of the serializer array: here there are 35 of each (7
     * Binding, 11 Deposit, 12 Login, 5 Member). A new subclass goes into both arrays at the same
     * index. Binding.ForgetFail and Login.ForgetFail share a simple name, so their serializers
     * must report different serial names, since SealedClassSerializer throws when two subclasses
     * have the same one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = SealedClassSerializer<ViewResult>("com.fendavo.sdk.presentation.util.result.ViewResult", ViewResult::class, arrayOf<kotlin.reflect.KClass<out ViewResult>>(ViewResult.Binding.BindingFail::class, ViewResult.Binding.BindingSuccess::class, ViewResult.Binding.ForgetFail::class, ViewResult.Binding.ForgetSuccess::class, ViewResult.Binding.HostFail::class, ViewResult.Binding.RegisterFail::class, ViewResult.Binding.RegisterSuccess::class, ViewResult.Deposit.BackDepositHomeError::class, ViewResult.Deposit.BackHornyError::class, ViewResult.Deposit.DepositCountDown::class, ViewResult.Deposit.DepositCountDownMember::class, ViewResult.Deposit.DepositError::class, ViewResult.Deposit.DepositErrorMember::class, ViewResult.Deposit.DepositSuccess::class, ViewResult.Deposit.DepositSuccessMember::class, ViewResult.Deposit.ExitHornyError::class, ViewResult.Deposit.PartyCardBuyHint::class, ViewResult.Deposit.ReportSuccess::class, ViewResult.Login.AlreadyLogin::class, ViewResult.Login.ForgetFail::class, ViewResult.Login.ForgetSuccess::class, ViewResult.Login.GuestFail::class, ViewResult.Login.GuestTakeover::class, ViewResult.Login.HostFail::class, ViewResult.Login.LoginFail::class, ViewResult.Login.QooLoginFail::class, ViewResult.Login.QooRegisterFail::class, ViewResult.Login.RegisterFail::class, ViewResult.Login.RegisterSuccess::class, ViewResult.Login.TakeOverSuccess::class, ViewResult.Member.ChangeSuccess::class, ViewResult.Member.Error::class, ViewResult.Member.ExitError::class, ViewResult.Member.NotLogin::class, ViewResult.Member.ReportSuccess::class), arrayOf<KSerializer<out ViewResult>>(ViewResult.Binding.BindingFail.serializer(), ViewResult.Binding.BindingSuccess.serializer(), ViewResult.Binding.ForgetFail.serializer(), ViewResult.Binding.ForgetSuccess.serializer(), ViewResult.Binding.HostFail.serializer(), ViewResult.Binding.RegisterFail.serializer(), ViewResult.Binding.RegisterSuccess.serializer(), ViewResult.Deposit.BackDepositHomeError.serializer(), ViewResult.Deposit.BackHornyError.serializer(), ViewResult.Deposit.DepositCountDown.serializer(), ViewResult.Deposit.DepositCountDownMember.serializer(), ViewResult.Deposit.DepositError.serializer(), ViewResult.Deposit.DepositErrorMember.serializer(), ViewResult.Deposit.DepositSuccess.serializer(), ViewResult.Deposit.DepositSuccessMember.serializer(), ViewResult.Deposit.ExitHornyError.serializer(), ViewResult.Deposit.PartyCardBuyHint.serializer(), ViewResult.Deposit.ReportSuccess.serializer(), ViewResult.Login.AlreadyLogin.serializer(), ViewResult.Login.ForgetFail.serializer(), ViewResult.Login.ForgetSuccess.serializer(), ViewResult.Login.GuestFail.serializer(), ViewResult.Login.GuestTakeover.serializer(), ViewResult.Login.HostFail.serializer(), ViewResult.Login.LoginFail.serializer(), ViewResult.Login.QooLoginFail.serializer(), ViewResult.Login.QooRegisterFail.serializer(), ViewResult.Login.RegisterFail.serializer(), ViewResult.Login.RegisterSuccess.serializer(), ViewResult.Login.TakeOverSuccess.serializer(), ViewResult.Member.ChangeSuccess.serializer(), ViewResult.Member.Error.serializer(), ViewResult.Member.ExitError.serializer(), ViewResult.Member.NotLogin.serializer(), ViewResult.Member.ReportSuccess.serializer())) as KSerializer<Any>
}
