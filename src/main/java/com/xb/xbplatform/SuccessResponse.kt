package com.xb.xbplatform

/**
 * A call's result for the app to read; data is null when there is none, as when an ad fills.
 */
data class SuccessResponse<T>(
    val data: T? = null
)
