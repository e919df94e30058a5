/*
 * Checks what UnityViewModel emits for a result. An action result is passed on unchanged, and
 * going back to the game gives the stored login, or error 1007 when no login is stored. SDKManager
 * is initialized before each test. actionFor handles one result and waits for the first action
 * emitted.
 */
package com.fendavo.sdk.presentation.util.unity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.model.unity.LandingAction
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveLoginResultUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnityViewModelTest {
    /**
     * One view model per test, since JUnit builds a new instance of the class for each test.
     */
    private val viewModel = UnityViewModel()

    @Before
    fun setUp() = SDKManager.init(ApplicationProvider.getApplicationContext<Application>())

    private fun actionFor(result: UnityResult) = runBlocking {
        viewModel.handleResult(result)
        viewModel.actions.first()
    }

    @Test
    fun aGivenActionIsPassedOn() {
        val action = UnityActivityAction.OnLandingLoginResultAction(LandingAction.Register)
        assertEquals(action, actionFor(UnityResult.OnUnityActivityActionResult(action)))
    }

    @Test
    fun backToTheGameReportsTheStoredLoginOr1007() {
        // Logging out first means no login is stored, whatever an earlier test saved.
        LogoutUseCase().execute()
        assertEquals(UnityActivityAction.OnErrorFinishAction(1007), actionFor(UnityResult.OnBackToUnityResult))

        val login = LoginResult(token = "t", gameAccount = "g-1", email = "a@b.example")
        SaveLoginResultUseCase().execute(login)
        // Once a login is saved, the same back result emits that login.
        assertEquals(UnityActivityAction.OnLoginResultAction(login), actionFor(UnityResult.OnBackToUnityResult))
    }
}
