/*
 * Drives the account, platform and report use cases and AccountRepository against a StandInServer
 * created fresh for each test. Each call is collected to its last Result with final() inside
 * runBlocking. The server's records (emailCode, sessions, reports, accountByEmail) are the
 * evidence of what reached it. register leaves the new account's login stored, which
 * GetLoginResultUseCase and VerifyAccountUseCase later read, so the binding and reset tests call
 * LogoutUseCase before logging in again.
 */
package com.fendavo.sdk.domain

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.api.account.response.RegisterResponse
import com.fendavo.sdk.data.model.api.account.response.toLoginResult
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.HornyLoginUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LoginAndBindUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.domain.usecase.home.CreateServiceReportUseCase
import com.fendavo.sdk.domain.usecase.platform.GetAnnouncementInfoUseCase
import com.fendavo.sdk.final
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.util.login.LoginStatus
import com.fendavo.sdk.startStandIn
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/**
 * The jobs below the pages, against the stand-in server: register, verify e-mail, account check,
 * login with binding, guest, reset password, points, token refresh, announcement info, service report.
 */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so every use builds a new AccountRepository rather than sharing one.
     */
    private val repository get() = AccountRepository()
    private val captcha = TokenType.HCaptcha

    @Before
    fun setUp() {
        // A new server for every test, so no account, code or session carries over; tearDown
        // closes it.
        server = startStandIn()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Registers through RegisterUseCase and unwraps the success. Any error Result makes the cast
     * throw, which ends the test at the register step rather than at a later assertion.
     */
    private suspend fun register(email: String, password: String) =
        (RegisterUseCase().execute(946684800000, "solved", captcha, email, password, AuthKind.HORNY, "").final()
            as Result.Success<RegisterResponse>).data

    @Test
    fun registerThenVerifyTheEmailPassesTheAccountCheck() = runBlocking {
        val userId = register("new@example.com", "pw-1").user_info.user_id
        // A newly registered account whose e-mail is not verified does not pass the account check.
        assertFalse(VerifyAccountUseCase().execute())

        repository.fetchSendVerifyEmail("new@example.com", ApiLanguage.EN.code, userId, captcha, "solved").final()
        // The wrong code is tried before the mailed one is read, to show it gives code 333 and
        // still leaves the right code usable afterwards.
        val wrong = repository.fetchVerifyEmail("new@example.com", "000", userId, captcha, "solved").final()
        // emailCode reads the code the server mailed for that address; the send above must have
        // produced one, hence !!.
        val code = server.emailCode("new@example.com")!!
        val right = repository.fetchVerifyEmail("new@example.com", code, userId, captcha, "solved").final()

        assertEquals(333, (wrong as Result.Error).exception.code)
        assertTrue(right is Result.Success)
        assertTrue(VerifyAccountUseCase().execute())
    }

    @Test
    fun loginBindsAGameAccountAndStoresACompleteLogin() = runBlocking {
        register("player@example.com", "pw-1")
        // Logging out clears the login that register stored, so the stored login checked below can
        // only come from the binding login.
        LogoutUseCase().execute()

        val wrong = LoginAndBindUseCase().execute("solved", "player@example.com", "nope", LoginStatus.Login, captcha).final()
        // The right password binds, and its gameId must equal the gameAccount of the login stored
        // by that same call.
        val bound = LoginAndBindUseCase().execute("solved", "player@example.com", "pw-1", LoginStatus.Login, captcha).final()

        assertEquals(301, (wrong as Result.Error).exception.code)
        val gameId = (bound as Result.Success<BindResponse>).data.gameId
        val stored = GetLoginResultUseCase().execute()!!
        assertEquals(gameId, stored.gameAccount)
        assertTrue(stored.isAccountComplete)
    }

    @Test
    fun guestLoginIsStoredAsAGuest() = runBlocking {
        val guest = repository.fetchGuestAccount("client-1", "solved", captcha).final()

        // fetchGuestAccount only returns the guest data; it becomes the stored login only once it
        // is converted with toLoginResult and saved.
        SaveLoginResultUseCase().execute((guest as Result.Success).data.toLoginResult())

        val stored = GetLoginResultUseCase().execute()!!
        assertTrue(stored.isGuestUser)
        assertTrue(stored.isAccountComplete)
    }

    @Test
    fun resetPasswordWithTheMailedCodeLetsTheNewPasswordLogIn() = runBlocking {
        register("forgot@example.com", "old-pw")
        LogoutUseCase().execute()

        repository.fetchSendResetVerifyEmail("forgot@example.com", ApiLanguage.EN.code, 1, captcha, "solved").final()
        val code = server.emailCode("forgot@example.com")!!
        // The reset takes only the mailed code and the new password. Logging in with the new
        // password afterwards shows the change reached the account.
        val reset = repository.fetchResetPassword(code, "new-pw", captcha, "solved").final()
        val login = HornyLoginUseCase().execute("solved", "forgot@example.com", "new-pw", captcha).final()

        assertTrue(reset is Result.Success)
        assertTrue(login is Result.Success)
    }

    @Test
    fun pointsOfTheLoggedInAccount() = runBlocking {
        register("rich@example.com", "pw-1")
        // The balance is set directly on the server's account record, so the value read back is
        // known in advance.
        server.accountByEmail("rich@example.com")!!.points = 120

        val points = GetPointsUseCase().execute().final()

        assertEquals(120L, (points as Result.Success<GetPointsResponse>).data.points)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        register("late@example.com", "pw-1")
        val expired = GetLoginResultUseCase().execute()!!.token
        // Expiring the stored token makes the next call meet a rejected token. The check must then
        // still succeed, leaving a different stored token that the server lists among its
        // sessions.
        server.expireToken(expired)

        val check = VerifyAccountUseCase().executeFlow()

        assertTrue(check is Result.Success)
        val renewed = GetLoginResultUseCase().execute()!!.token
        assertNotEquals(expired, renewed)
        assertTrue(server.sessions.containsKey(renewed))
    }

    @Test
    fun announcementInfoGivesTheLatestPublishTimeOfTheGamesNews() = runBlocking {
        server.news += StandInServer.News("news-1", ApiLanguage.EN.code, 1_700_000_000)
        // Both entries share an id and language. The newer publish time was added first, so the
        // expected answer is the latest time, not the last one added.
        server.news += StandInServer.News("news-1", ApiLanguage.EN.code, 1_600_000_000)

        val info = GetAnnouncementInfoUseCase().execute("en").final()

        assertEquals(1_700_000_000L, (info as Result.Success<AnnouncementInfoResponse>).data.publishTime)
    }

    @Test
    fun serviceReportIsSentWithItsCaptchaToken() = runBlocking {
        val sent = CreateServiceReportUseCase().execute(
            captcha, "solved", "me@example.com", "Game", "s1", "g7", "Cannot log in", 1, listOf("aW1n"), listOf("png"),
        ).final()

        assertTrue(sent is Result.Success)
        // Only the description is checked, read from the single report the server recorded.
        assertEquals("Cannot log in", server.reports.single()["description"]!!.jsonPrimitive.content)
    }
}
