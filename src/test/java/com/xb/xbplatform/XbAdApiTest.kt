/*
 * Robolectric tests of XbAdApi's banner and MREC views against the ad stub. With a handler
 * registered for the type, the call must return a view and report a fill as a SuccessResponse with
 * null data. With none registered, it must return null and call back neither way.
 */
package com.xb.xbplatform

import a.AdHandler
import a.AdType
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XbAdApiTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun bannerGivesViewAndReportsFill() {
        // AdHandler's registry is a static map shared by all tests, so each test first sets the
        // type it needs.
        AdHandler[AdType.MAX_BANNER] = AdHandler()
        val outcome = Outcome()
        assertNotNull(XbAdApi.getBannerAdView(activity, "banner-unit", "home", outcome))
        // SuccessResponse<String>() has null data, and data class equality ignores the type
        // argument.
        assertEquals(SuccessResponse<String>(), outcome.await().response)
    }

    @Test
    fun mrecGivesViewAndReportsFill() {
        AdHandler[AdType.MAX_MREC] = AdHandler()
        val outcome = Outcome()
        assertNotNull(XbAdApi.getMercAdView(activity, "mrec-unit", "feed", outcome))
        assertEquals(SuccessResponse<String>(), outcome.await().response)
    }

    @Test
    fun noHandlerGivesNullAndNoOutcome() {
        AdHandler[AdType.MAX_BANNER] = null
        val outcome = Outcome()
        // The fields are read without await, since no outcome is expected and waiting would fail
        // after five seconds.
        assertNull(XbAdApi.getBannerAdView(activity, "banner-unit", "home", outcome))
        assertNull(outcome.response)
        assertNull(outcome.message)
    }
}
