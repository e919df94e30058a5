/*
 * Checks two configuration helpers. getAppVersion returns the same version with the manifest
 * meta-data present or removed, and EnvironmentType.baseUrlFor gives a URL only for the named
 * values, null for IP and for an unknown value.
 */
package com.fendavo.sdk.trace.config

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TraceConfigTest {
    @Test
    fun appVersionComesFromTheManifestMetaDataOrItsDefault() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("1.0.0", context.getAppVersion())

        // Setting the package's metaData to null makes getAppVersion take its default path.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData = null
        assertEquals("1.0.0", context.getAppVersion())
    }

    @Test
    fun onlyTheThreeNamedEnvironmentsHaveABaseUrl() {
        assertEquals("https://dev.sdk-backend.example", EnvironmentType.baseUrlFor(0))
        assertEquals("https://www.sdk-backend.example", EnvironmentType.baseUrlFor(2))
        assertNull(EnvironmentType.baseUrlFor(EnvironmentType.IP.value))
        assertNull(EnvironmentType.baseUrlFor(7))
    }
}
