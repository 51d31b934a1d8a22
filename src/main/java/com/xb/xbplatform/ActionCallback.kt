/*
 * Declares the callback through which the SDK's calls report back to the app, and an extension
 * that passes a failed request's message on to onFail.
 */
package com.xb.xbplatform

import s.RequestCallback

/**
 * Implemented by the calling app: hears the outcome of each call of XbAdApi, XbTaskApi and XbUserApi.
 */
interface ActionCallback {
    fun onSuccess(response: SuccessResponse<*>)

    fun onFail(message: String?)
}

/**
 * Hands the task back end's failure message, held by the callback scope that onFail runs in, to callback.
 */
internal fun RequestCallback<*>.reportFailure(callback: ActionCallback) = callback.onFail(message)
