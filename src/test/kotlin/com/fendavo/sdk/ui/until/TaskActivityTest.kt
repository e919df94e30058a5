/*
 * Tests how TaskActivity answers a pending game task through UnityCallbackManager. setUp
 * initialises SDKManager and runs LogoutUseCase, so each test starts with no stored login, which
 * the 1007 cases need. It then registers a KotlinCallback that appends each (result, error) pair
 * to answers. Each test launches a bare subclass with KEY_NEED_CALLBACK set and feeds
 * UnityActivityAction values to handleUnityActivityAction. It then checks which answers arrived
 * and whether the activity is finishing.
 */
package com.fendavo.sdk.ui.until

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.KotlinCallback
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.data.model.unity.LandingAction
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveLoginResultUseCase
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskActivityTest {
    /**
     * Its onCreateImpl is empty, so the activity comes up with no page of its own and only
     * TaskActivity's action handling runs.
     */
    class GamePageActivity : TaskActivity() {
        override fun onCreateImpl(savedInstanceState: Bundle?) {}
    }

    private val answers = mutableListOf<Pair<String, String>>()
    private val login = LoginResult(token = "t", gameAccount = "g-1", email = "a@b.example")

    @Before
    fun setUp() {
        SDKManager.init(ApplicationProvider.getApplicationContext<Application>())
        LogoutUseCase().execute()
        // Registers a single task. Once it has been answered, later actions and destroy find
        // nothing left to answer.
        UnityCallbackManager.setCallbackAndTask("task-1", object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                answers += result to error
            }
        })
    }

    /**
     * setup() takes the activity through create, start and resume. needCallback defaults to true,
     * so the task is answered unless a test passes false.
     */
    private fun page(needCallback: Boolean = true) = Robolectric.buildActivity(
        GamePageActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), GamePageActivity::class.java)
            .putExtra(TaskActivity.KEY_NEED_CALLBACK, needCallback)
    ).setup()

    @Test
    fun theFirstActionAnswersTheGameAndFinishesLaterOnesAreDropped() {
        val controller = page()
        val activity = controller.get()
        activity.handleUnityActivityAction(activity, UnityActivityAction.OnLoginResultAction(login))
        activity.handleUnityActivityAction(activity, UnityActivityAction.OnErrorFinishAction(1010))
        controller.destroy()

        // Only the login answer arrives: its result is the login encoded with
        // UnityCallbackManager.json, and its error is empty. The later 1010 error and the destroy
        // add nothing.
        assertEquals(listOf(UnityCallbackManager.json.encodeToString(LoginResult.serializer(), login) to ""), answers)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anErrorIsAnsweredWithItsCode() {
        val activity = page().get()
        activity.handleUnityActivityAction(activity, UnityActivityAction.OnErrorFinishAction(1008))

        // An error answer has an empty result, and its error text contains the code.
        assertEquals("", answers.single().first)
        assertTrue(answers.single().second.contains("1008"))
    }

    @Test
    fun aLandingResultWithoutAStoredLoginIsAnswered1007() {
        val activity = page().get()
        activity.handleUnityActivityAction(activity, UnityActivityAction.OnLandingLoginResultAction(LandingAction.Register))

        // A landing Register action with no stored login cannot give a login, so it is answered
        // with 1007 and the activity still finishes.
        assertTrue(answers.single().second.contains("1007"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutNeedCallbackNothingIsAnswered() {
        val controller = page(needCallback = false)
        val activity = controller.get()
        activity.handleUnityActivityAction(activity, UnityActivityAction.OnLoginResultAction(login))
        controller.destroy()

        // With needCallback false, neither the login action nor the destroy answers the task, yet
        // the activity still finishes.
        assertEquals(emptyList<Pair<String, String>>(), answers)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTaskStillPendingOnDestroyGetsTheStoredLoginOr1007() {
        // Destroying an activity whose task is still pending answers it. With no stored login,
        // that answer is 1007.
        page().destroy()
        assertTrue(answers.single().second.contains("1007"))

        // Once a login is stored and a new task is registered, destroying answers with that stored
        // login, encoded as above.
        SaveLoginResultUseCase().execute(login)
        UnityCallbackManager.setCallbackAndTask("task-2", object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                answers += result to error
            }
        })
        page().destroy()
        assertEquals(UnityCallbackManager.json.encodeToString(LoginResult.serializer(), login), answers.last().first)
    }
}
