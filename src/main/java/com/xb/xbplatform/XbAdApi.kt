/*
 * Builds banner and MREC ad views from the handler registered for each ad type. Each method
 * creates the ad with a listener, calls loadAd, then returns getAdView's result for the activity.
 * A fill is reported separately through action.onSuccess with an empty SuccessResponse. If no
 * handler is registered for the type, run is skipped and the method returns null.
 */
package com.xb.xbplatform

import a.AdHandler
import a.AdListener
import a.AdType

import android.app.Activity
import android.util.Log
import android.view.View

object XbAdApi {
    val TAG = this.javaClass.name

    fun getBannerAdView(
        activity: Activity,
        unitId: String,
        position: String,
        action: ActionCallback?,
    ): View? {
        val bannerAdHandler = AdHandler[AdType.MAX_BANNER]
        return bannerAdHandler?.run {
            this.createAd(activity,position,unitId, object : AdListener() {
                override fun onAdFill() {
                    Log.d(TAG,"bannerAd")
                    // Only a fill reaches action; failures are never passed to it.
                    action?.onSuccess(
                        SuccessResponse<String>()
                    )
                }
            })
            this.loadAd()
            this.getAdView(activity)
        }
    }

    fun getMercAdView(
        activity: Activity,
        unitId: String,
        position: String,
        action: ActionCallback?,
    ): View? {
        // Same flow as the banner, using the MREC handler.
        val mrecAdHandler = AdHandler[AdType.MAX_MREC]
        return mrecAdHandler?.run {
            this.createAd(activity,position,unitId, object : AdListener() {
                override fun onAdFill() {
                    Log.d(TAG,"mrecAd")
                    action?.onSuccess(
                        SuccessResponse<String>()
                    )
                }
            })
            this.loadAd()
            this.getAdView(activity)
        }
    }
}
