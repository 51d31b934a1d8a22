/*
 * Fetches the user's info for the app: getUserInfo returns at once and runs the package-level
 * getUserInfo in a new coroutine on Dispatchers.Default, so the caller's thread never waits on it.
 */
package com.xb.xbplatform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object XbUserApi {

    fun getUserInfo(source: String? = null, action: ActionCallback?) {
        CoroutineScope(Dispatchers.Default).launch {
            com.xb.xbplatform.getUserInfo(source, action)
        }
    }
}
