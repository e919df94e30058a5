/*
 * Models every outcome a flow can hand to its result screen as a serializable sealed tree, grouped
 * by flow: binding, deposit, login and member. Because the whole tree is @Serializable, a value
 * can be encoded into the result route and decoded back. This also requires StringValue and
 * HornyException to be serializable.
 */
package com.fendavo.sdk.presentation.util.result

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import kotlinx.serialization.Serializable

/**
 * The outcome a flow hands to its result screen, carried in the result route. Every leaf holds the
 * message shown; the result view models build the screen from it.
 */
@Serializable
sealed class ViewResult {
    /**
     * Every leaf overrides msg, so code can read the message without knowing which leaf it holds.
     */
    abstract val msg: StringValue

    @Serializable
    sealed class Binding : ViewResult() {
        /**
         * Several leaf names repeat across groups, such as ForgetFail, HostFail, RegisterFail and
         * RegisterSuccess in Binding and Login. They are distinct types, so a when must name the
         * group. Their default serial names are built from the full class name, so they do not
         * clash.
         */
        @Serializable data class BindingFail(override val msg: StringValue) : Binding()
        @Serializable data class BindingSuccess(override val msg: StringValue) : Binding()
        @Serializable data class ForgetFail(override val msg: StringValue) : Binding()
        @Serializable data class ForgetSuccess(override val msg: StringValue) : Binding()
        @Serializable data class HostFail(override val msg: StringValue) : Binding()
        @Serializable data class RegisterFail(override val msg: StringValue) : Binding()
        @Serializable data class RegisterSuccess(override val msg: StringValue) : Binding()
    }

    @Serializable
    sealed class Deposit : ViewResult() {
        /**
         * Three Deposit leaves carry the HornyException behind the outcome as well as the message.
         */
        @Serializable data class BackDepositHomeError(override val msg: StringValue, val exception: HornyException) : Deposit()
        @Serializable data class BackHornyError(override val msg: StringValue, val exception: HornyException) : Deposit()
        @Serializable data class DepositCountDown(override val msg: StringValue) : Deposit()
        @Serializable data class DepositCountDownMember(override val msg: StringValue) : Deposit()
        @Serializable data class DepositError(override val msg: StringValue) : Deposit()
        @Serializable data class DepositErrorMember(override val msg: StringValue) : Deposit()
        @Serializable data class DepositSuccess(override val msg: StringValue) : Deposit()
        @Serializable data class DepositSuccessMember(override val msg: StringValue) : Deposit()
        @Serializable data class ExitHornyError(override val msg: StringValue, val exception: HornyException) : Deposit()
        /**
         * Carries a second message, highlightMsg, besides msg.
         */
        @Serializable data class PartyCardBuyHint(override val msg: StringValue, val highlightMsg: StringValue) : Deposit()
        /**
         * A separate type from Member.ReportSuccess, although both hold only a message.
         */
        @Serializable data class ReportSuccess(override val msg: StringValue) : Deposit()
    }

    @Serializable
    sealed class Login : ViewResult() {
        /**
         * Each Login leaf holds only its message, so the leaf's type alone tells which outcome it
         * is.
         */
        @Serializable data class AlreadyLogin(override val msg: StringValue) : Login()
        @Serializable data class ForgetFail(override val msg: StringValue) : Login()
        @Serializable data class ForgetSuccess(override val msg: StringValue) : Login()
        @Serializable data class GuestFail(override val msg: StringValue) : Login()
        @Serializable data class GuestTakeover(override val msg: StringValue) : Login()
        @Serializable data class HostFail(override val msg: StringValue) : Login()
        @Serializable data class LoginFail(override val msg: StringValue) : Login()
        @Serializable data class QooLoginFail(override val msg: StringValue) : Login()
        @Serializable data class QooRegisterFail(override val msg: StringValue) : Login()
        @Serializable data class RegisterFail(override val msg: StringValue) : Login()
        @Serializable data class RegisterSuccess(override val msg: StringValue) : Login()
        @Serializable data class TakeOverSuccess(override val msg: StringValue) : Login()
    }

    @Serializable
    sealed class Member : ViewResult() {
        @Serializable data class ChangeSuccess(override val msg: StringValue) : Member()
        @Serializable data class Error(override val msg: StringValue) : Member()
        /**
         * The field is named hornyException here, unlike exception in the Deposit leaves, so code
         * that reads the exception must match each type.
         */
        @Serializable data class ExitError(override val msg: StringValue, val hornyException: HornyException) : Member()
        @Serializable data class NotLogin(override val msg: StringValue) : Member()
        @Serializable data class ReportSuccess(override val msg: StringValue) : Member()
    }
}
