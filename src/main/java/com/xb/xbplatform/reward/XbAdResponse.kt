/*
 * Pairs an ad outcome code with optional video reward data.
 */
package com.xb.xbplatform.reward

import com.godaily.authentication.bean.VideoRewardBean

data class XbAdResponse(
    val code: XbAdCode,
    val data: VideoRewardBean? = null
)
