/*
 * A JUnit rule that, before each test, adds ComponentActivity to Robolectric's package manager.
 * The "if not present" call leaves an existing entry alone, so repeated runs in one JVM do not
 * duplicate it.
 */
package com.fendavo.sdk

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Registers the ComponentActivity that createComposeRule() launches: the build hands Robolectric
 * the SDK's own manifest, which does not declare it. Order it before the compose rule.
 */
class ComposeHostRule : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
    }
}
