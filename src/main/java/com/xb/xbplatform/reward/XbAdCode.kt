/*
 * Lists the outcomes an ad event can report, including reward results.
 */
package com.xb.xbplatform.reward

enum class XbAdCode {
    Fail,
    Show,
    Close,
    Complete,
    RewardSuccess,
    RewardFail,
    Click,
}
