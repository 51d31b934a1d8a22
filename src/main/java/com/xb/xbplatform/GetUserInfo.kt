/*
 * Fetches user info for a source through the shared repository and passes errors to action.onFail
 * and results, wrapped in SuccessResponse, to action.onSuccess.
 */
package com.xb.xbplatform

import d.ErrorCallback
import d.SuccessCallback
import d.UserInfoRepo

// 获取用户信息
internal suspend fun getUserInfo(source: String?, action: ActionCallback?) {
    val userInfoRepo = UserInfoRepo.instance
    // With a null action both callbacks do nothing.
    val onError: (String?) -> Unit = { action?.onFail(it) }
    val onSuccess: (Any?) -> Unit = { action?.onSuccess(SuccessResponse(it)) }
    userInfoRepo.get().fetchUserInfo(
        source = source,
        successCallback = SuccessCallback(userInfoRepo, onSuccess),
        errorCallback = ErrorCallback(userInfoRepo, onError)
    )
}
