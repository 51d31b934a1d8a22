/*
 * Robolectric tests that XbUserApi hands the signed-in user's info to onSuccess as the response
 * data, and fails with the account service's message when no user is signed in.
 */
package com.xb.xbplatform

import d.UserInfoRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XbUserApiTest {

    @Test
    fun signedInUsersInfoReachesApp() {
        // UserInfoRepo.instance holds one shared repo, so each test sets userInfo before calling.
        UserInfoRepo.instance.get().userInfo = mapOf("name" to "Ann")
        val outcome = call { XbUserApi.getUserInfo("profile", it) }
        assertEquals(mapOf("name" to "Ann"), outcome.response?.data)
    }

    @Test
    fun noSignedInUserFails() {
        UserInfoRepo.instance.get().userInfo = null
        assertEquals("no user is signed in", call { XbUserApi.getUserInfo(null, it) }.message)
    }
}
