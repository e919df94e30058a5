/*
 * Builds the user's face and frame image addresses as a flow. It emits Loading, waits for the
 * first non-Loading result that ends the user-info flow, merges the fetched items with
 * DefaultItems, and takes the position-1 content of each worn part's matching item. An error from
 * user info is emitted again and ends the flow. If the item fetch is not a Success, only
 * DefaultItems are searched. Paths that are found get the storage host as a prefix, and missing
 * ones become empty strings.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.local.DefaultItems
import com.fendavo.sdk.data.model.vo.deposit.AvatarInfo
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class GetAvatarUseCase(
    private val depositRep: DepositRepository = DepositRepository()
) : IGetAvatarUseCase {

    private val getUserInfoUseCase by lazy { GetUserInfoUseCase() }

    override fun execute(): Flow<Result<AvatarInfo>> {
        return flow {
            emit(Result.Loading)

            // The storage host is read once per collection, before either fetch runs.
            val host = Config.apiConfig.getCurrentHost(DomainProxyCategory.STORAGE)
            val response = getUserInfoUseCase.execute()
                .dropWhile { it == Result.Loading }
                .last()
                .let {
                    if(it is Result.Error) {
                        emit(it)
                        // return@flow stops the builder, so no Success is emitted after the Error.
                        return@flow
                    }
                    (it as Result.Success).data
                }
            // Fetched items come before the defaults in the list, so firstOrNull picks a fetched
            // item over a default one with the same id and type.
            val items = depositRep.fetchItems()
                .dropWhile { it == Result.Loading }
                .last()
                .let {
                    (it as? Result.Success)?.data?.items ?: emptyList()
                } + DefaultItems.items

            // A null avatars list gives empty strings for both images.
            val avatars = response.avatars ?: emptyList()

            // content at position 1 of the item worn as the type 3 avatar part
            val faceImage = avatars.firstOrNull {
                it.type == 3
            }?.run {
                val face = items.firstOrNull {
                    it.id == itemId && it.type == 3
                }
                face?.content?.firstOrNull {
                    it.position == 1
                }?.content
            }?: ""


            // content at position 1 of the item worn as the type 2 avatar part
            val frameImage = avatars.firstOrNull {
                it.type == 2
            }?.run {
                val frame = items.firstOrNull {
                    it.id == itemId && it.type == 2
                }
                frame?.content?.firstOrNull {
                    it.position == 1
                }?.content
            }?: ""


           // Empty paths stay empty instead of turning into the bare host. For example, host "H"
           // and face path "p" give "Hp".
           emit(Result.Success(
               data = AvatarInfo(
                  if(faceImage.isNotEmpty())"$host$faceImage" else "",
                  if(frameImage.isNotEmpty())"$host$frameImage" else ""
               )
           ))


        }
    }
}
