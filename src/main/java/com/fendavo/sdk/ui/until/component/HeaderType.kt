/*
 * Describes which kind of screen header to show, as a closed, kotlinx-serializable set of variants
 * that each carry a showBack flag. Data class variants take showBack as a constructor parameter
 * with a default, so callers may override it; objects and the Terms group fix it.
 */
package com.fendavo.sdk.ui.until.component

import kotlinx.serialization.Serializable

@Serializable
sealed class HeaderType {
    /**
     * Defaults are true except for Binding.Root, Logo, Empty, DepositResult and PartyCard, which
     * are false.
     */
    abstract val showBack: Boolean

    @Serializable
    data class Register(
        override val showBack: Boolean = true
    ) : HeaderType()

    @Serializable
    data class Forget(
        override val showBack: Boolean = true
    ) : HeaderType()

    @Serializable
    data class Guest(
        override val showBack: Boolean = true
    ) : HeaderType()

    /**
     * A sealed parent lets a when over HeaderType match every Binding variant in one branch.
     */
    sealed class Binding : HeaderType() {
        @Serializable
        data class Root(
            override val showBack: Boolean = false
        ) : Binding()
    }

    @Serializable
    data class VerifyEmail(
        override val showBack: Boolean = true
    ) : HeaderType()

    @Serializable
    data class Logo(
        override val showBack: Boolean = false
    ) : HeaderType()

    sealed class MemberHeaderType : HeaderType() {
        @Serializable
        data class Root(
            override val showBack: Boolean = true
        ) : MemberHeaderType()

        @Serializable
        data class Polices(
            override val showBack: Boolean = true
        ) : MemberHeaderType()

        @Serializable
        data class ServiceReport(
            override val showBack: Boolean = true
        ) : MemberHeaderType()
    }

    @Serializable
    object Empty : HeaderType() {
        override val showBack: Boolean = false
    }

    @Serializable
    object DepositResult : HeaderType() {
        override val showBack: Boolean = false
    }

    @Serializable
    object PartyCard : HeaderType() {
        override val showBack: Boolean = false
    }

    sealed class Terms : HeaderType() {
        /**
         * Set once in the parent, so TOS, TOU and PP always report true.
         */
        override val showBack: Boolean = true

        @Serializable
        object TOS : Terms()
        @Serializable
        object TOU : Terms()
        @Serializable
        object PP : Terms()
    }
}
