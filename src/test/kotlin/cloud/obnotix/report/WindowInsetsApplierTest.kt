/*
 * Robolectric tests of WindowInsetsApplier against a real activity window. Each check reads the
 * window's insets controller. Before each test the light status bar flag is set and the status bar
 * is hidden, so every change the applier makes shows up in the asserts. The Boolean passed to
 * MainActivity picks the path: false leaves both bars hidden, and true leaves only the navigation
 * bar hidden.
 */
package cloud.obnotix.report

import android.app.Activity
import android.os.Build
import android.view.WindowInsets.Type.navigationBars
import android.view.WindowInsets.Type.statusBars
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import premium.adapter.model.third.MainActivity

/** Each step leaves its own mark on the window's real insets controller: apply clears the
 * light-bar flags, reset shows both bars, hide hides both, dismiss hides the navigation bar. */
@RunWith(RobolectricTestRunner::class)
class WindowInsetsApplierTest {
    private val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
    /**
     * insetsController exists from API 30, and the !! fails the whole class if it is null.
     */
    private val controller = window.insetsController!!

    /**
     * Kotlin's infix and binds tighter than !=, so this masks the requested visible types and
     * tests whether the bit is set.
     */
    private fun shown(type: Int) = controller.requestedVisibleTypes and type != 0

    @Before
    fun lightStatusBarHidden() {
        // The light flag starts set, so that reading 0 afterwards proves the applier cleared it.
        controller.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS)
        // The status bar starts hidden, so that seeing it shown in the true case proves the reset
        // ran.
        controller.hide(statusBars())
    }

    @Test
    fun falseAnswerAppliesResetsThenHidesBothBars() {
        WindowInsetsApplier(MainActivity(false), window).run()
        assertEquals(0, controller.systemBarsAppearance)
        assertFalse(shown(statusBars()))
        assertFalse(shown(navigationBars()))
    }

    @Test
    fun trueAnswerAppliesResetsThenDismissesTheNavigationBarOnly() {
        WindowInsetsApplier(MainActivity(true), window).run()
        assertEquals(0, controller.systemBarsAppearance)
        assertTrue(shown(statusBars()))
        assertFalse(shown(navigationBars()))
    }

    @Test
    fun noControllerBelowApi30RunsNoStep() {
        val sdk = Build.VERSION.SDK_INT
        // Q is below 30, so the applier takes its no-controller path. The finally block restores
        // the real SDK level so later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            WindowInsetsApplier(MainActivity(true), window).run()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // All three values match the @Before state, which shows that no step touched the
        // controller.
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS, controller.systemBarsAppearance)
        assertFalse(shown(statusBars()))
        assertTrue(shown(navigationBars()))
    }
}
