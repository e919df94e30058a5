/*
 * A fixed set of four prize kinds, each a singleton holding the string and drawable resource ids a
 * view uses to show it. Optional ids default to null, so code that resolves them must check for
 * null first. Because the type is sealed, a when over it can cover all four prizes without an else
 * branch.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendavo.sdk.R

/**
 * Only titleRes, descriptionRes and imageRes are required; the highlight and Ver ids stay null
 * unless a prize sets them.
 */
sealed class PartyCardPrize(
    @StringRes val titleRes: Int,
    @StringRes val titleVerRes: Int? = null,
    @StringRes val descriptionRes: Int,
    @StringRes val highlightRes: Int? = null,
    @StringRes val descriptionVerRes: Int? = null,
    @StringRes val highlightVerRes: Int? = null,
    @DrawableRes val imageRes: Int,
) {

    object Store : PartyCardPrize(
        titleRes = R.string.deposit_reward_store,
        titleVerRes = R.string.deposit_reward_store_ver,
        descriptionRes = R.string.deposit_reward_store_text,
        highlightRes = R.string.deposit_reward_store_text_a,
        descriptionVerRes = R.string.deposit_reward_store_text_ver,
        highlightVerRes = R.string.deposit_reward_store_text_ver_a,
        imageRes = R.drawable.img_card_prize_content_store,
    )

    object Bonus : PartyCardPrize(
        titleRes = R.string.deposit_reward_bonus,
        titleVerRes = R.string.deposit_reward_bonus_ver,
        descriptionRes = R.string.deposit_reward_bonus_text,
        highlightRes = R.string.deposit_reward_bonus_text_a,
        descriptionVerRes = R.string.deposit_reward_bonus_text_ver,
        highlightVerRes = R.string.deposit_reward_bonus_text_ver_a,
        imageRes = R.drawable.img_card_prize_content_level,
    )

    /**
     * One string resource serves as both title and description, and no highlight or Ver ids are
     * set.
     */
    object Monthly : PartyCardPrize(
        titleRes = R.string.deposit_reward_monthly,
        descriptionRes = R.string.deposit_reward_monthly,
        imageRes = R.drawable.img_card_prize_content_rewards,
    )

    /**
     * Sets a highlight but no Ver ids, so all three Ver fields are null.
     */
    object Frame : PartyCardPrize(
        titleRes = R.string.deposit_reward_frame,
        descriptionRes = R.string.deposit_reward_frame_text,
        highlightRes = R.string.deposit_reward_frame_text_a,
        imageRes = R.drawable.img_card_prize_content_border,
    )
}
