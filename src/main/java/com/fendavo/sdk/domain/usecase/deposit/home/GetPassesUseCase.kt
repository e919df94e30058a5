package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetailResponse
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PartyCard
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.data.model.vo.deposit.getHP
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.data.model.vo.deposit.getShowPrice
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.domain.usecase.deposit.GetCouponDetailUseCase
import com.fendavo.sdk.exception.HornyException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Все доступные пакеты преимуществ к покупке
 */
internal class GetPassesUseCase(
    private val rep: DepositRepository = DepositRepository(),
    private val getCouponDetailUseCase: GetCouponDetailUseCase = GetCouponDetailUseCase()
) : IGetPassesUseCase {
    override suspend fun execute(): Flow<com.fendavo.sdk.data.Result<List<PurchaseItem>>> = flow {
        rep.fetchDepositPasses().collect {
            when(it){
                Result.Loading -> emit(Result.Loading)
                is Result.Error -> emit(it)
                is Result.Success -> {
                    // A null list becomes Error 10000. Items are enriched one by one, so Success
                    // is emitted only after every coupon lookup ends.
                    it.data?.passes
                        ?.map { card -> card.toPurchaseItem(card.show_pack?.map { item -> getShowPackDetail(item) }) }
                        ?.let { list -> emit(Result.Success(list)) }
                        ?: emit(Result.Error(HornyException(HornyException.NO_DATA)))
                }
            }

        }
    }

    //запрашиваем подробности о наградах
    private suspend fun getShowPackDetail(dto: PackContentItem): PackContentItem {
        // Only rewards whose type is the COUPON id get details. Null rewards give an empty
        // coupons list.
        return dto.copy(
            coupons =
                dto.rewards
                    ?.filter { it.type == PackContentType.COUPON.id }
                    ?.mapNotNull { coupon ->
                        getCouponDetailUseCase.execute(coupon.id)
                            // пропускаем все до получении данных или ошибки
                            .dropWhile {
                                it is Result.Loading
                            }
                            // берем первый попавшийся >= данные или ошибки
                            .firstOrNull {
                                // Each lookup stops at the first Success or Error. An Error, or a
                                // Success with no coupon, drops only that coupon, not the whole
                                // list.
                                it is Result.Success || it is Result.Error
                            }
                            // из него достаем данные, если он был успешный и добавляем количество
                            ?.let { detailResult ->
                                (detailResult as? Result.Success<CouponDetailResponse>)?.data?.coupon
                                    ?.copy(count = coupon.count)
                            }
                    } ?: emptyList()
        )
    }

    /**
     * A party card as a home item: priced by its monthly amount, with the HCoins and HP it
     * contains; it can be bought when it has a price.
     */
    private fun PartyCard.toPurchaseItem(showPack: List<PackContentItem>?) = PurchaseItem(
        price = getShowPrice(),
        hcCount = showPack.orEmpty().getPaidCoins(),
        hpower = showPack.orEmpty().getHP(),
        imageRes = R.drawable.img_cela_partycard,
        data = PurchaseItemData.PartyCardData(
            PartyCardViewItem(id, amounts.map(PartyCardShowAmount::amountToPartyCardShowAmount), showPack)
        ),
        canBuy = amounts.isNotEmpty(),
    )
}
