package com.fendavo.sdk

import android.content.Context
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.AnnouncementUrl
import com.fendavo.sdk.data.model.unity.AnnouncementUrls
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.platform.GetAnnouncementInfoUseCase
import com.fendavo.sdk.domain.usecase.proxy.CheckCategoryAvailabilityUseCase
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.deposit.DepositActivity
import com.fendavo.sdk.ui.login.LoginActivity
import com.fendavo.sdk.ui.member.MemberActivity
import kotlinx.coroutines.flow.last
import kotlinx.serialization.encodeToString

/*
 * The jobs behind UnityAPI's calls. Each runs in the call's IO coroutine with the game's task
 * pending; a page opener leaves the answer to its activity (TaskActivity answers once, at the
 * latest when it is destroyed).
 */

/**
 * 執行 API，將拋出的 [HornyException] 回報給等待中的任務
 *
 * @param block API 內容
 */
internal suspend fun invokeApi(block: suspend () -> Unit) {
    try {
        block()
    } catch (e: HornyException) {
        UnityCallbackManager.onError(e)
    }
}

/**
 * 開啟登入頁
 *
 * @param context 當前的Activity
 */
internal fun landingPage(context: Context) = LoginActivity.launchActivity(context, isTakeOver = false, isNeedCallback = true)

/**
 * 開啟綁定頁，只有訪客可綁定：未登入回 1007，非訪客回 1006
 *
 * @param context 當前的Activity
 */
internal fun bindingPage(context: Context) {
    val loginResult = GetLoginResultUseCase().execute() ?: throw HornyException(HornyException.NOT_LOGIN)
    if (!loginResult.isGuestUser) throw HornyException(HornyException.BINDING_NOT_GUEST)
    BindingActivity.launchActivity(context, isNeedCallback = true)
}

/**
 * 開啟儲值頁，登入與訪客的檢查由頁面自己處理
 *
 * @param context 當前的Activity
 */
internal fun depositPage(context: Context) = DepositActivity.launchActivity(context, isNeedCallback = true)

/**
 * 開啟接權頁
 *
 * @param context 當前的Activity
 */
internal fun takeoverPage(context: Context) = LoginActivity.launchActivity(context, isTakeOver = true, isNeedCallback = true)

/**
 * 開啟會員中心
 *
 * @param context 當前的Activity
 * @param isTakeover 是否為接權
 */
internal fun memberCenterPage(context: Context, isTakeover: Boolean) =
    MemberActivity.launchActivity(context, isTakeOver = isTakeover, isNeedCallback = true)

/**
 * 回傳公告 URL，先檢查公告主機可用（不可用時換下一個）
 *
 * @param locale 語言
 */
internal suspend fun announcementUrl(locale: String) {
    CheckCategoryAvailabilityUseCase().performCheckCategoryAnnouncement(locale)
    val url = AnnouncementUrl.getAnnouncementUrl(Config.apiConfig.getCurrentHost(DomainProxyCategory.ANNOUNCEMENT), locale)
    UnityCallbackManager.onSuccess(UnityCallbackManager.json.encodeToString(AnnouncementUrl(url)))
}

/**
 * 回傳公告列表 URL，檢查的與回傳的是同一個網址
 *
 * @param locale 語言
 */
internal suspend fun announcementUrls(locale: String) {
    val (type, gameId, source) = Triple("game", "orisries", "r18")
    CheckCategoryAvailabilityUseCase().performCheckCategoryAnnouncements(locale, type, gameId, source)
    val host = Config.apiConfig.getCurrentHost(DomainProxyCategory.ANNOUNCEMENT)
    val url = AnnouncementUrls.getAnnouncementUrl(host, locale, type, gameId, source)
    UnityCallbackManager.onSuccess(UnityCallbackManager.json.encodeToString(AnnouncementUrls(url)))
}

/**
 * 回傳最新公告的發布時間
 *
 * @param locale 語言
 */
internal suspend fun announcementInfo(locale: String) {
    when (val result = GetAnnouncementInfoUseCase().execute(locale).last()) {
        is Result.Success -> UnityCallbackManager.onSuccess(UnityCallbackManager.json.encodeToString(result.data))
        is Result.Error -> throw result.exception
        Result.Loading -> {}
    }
}
