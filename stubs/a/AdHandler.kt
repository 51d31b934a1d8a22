// Stand-in for the ad network: a registered handler fills at once and shows a plain view with its unit id.
package a

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

enum class AdType { MAX_BANNER, MAX_MREC }

abstract class AdListener {
    open fun onAdFill() {}
}

class AdHandler {
    private var unitId = ""
    private var listener: AdListener? = null

    fun createAd(activity: Activity, position: String, unitId: String, listener: AdListener) {
        this.unitId = unitId
        this.listener = listener
    }

    fun loadAd() {
        listener?.onAdFill()
    }

    fun getAdView(activity: Activity): View = TextView(activity).apply {
        text = unitId
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0x1E, 0x4E, 0x8C))
    }

    companion object {
        private val handlers = HashMap<AdType, AdHandler?>()

        /** The handler the app registered for type, or null when none is. */
        operator fun get(type: AdType) = handlers[type]

        /** Registers handler for type; null takes the type's handler away. */
        operator fun set(type: AdType, handler: AdHandler?) {
            handlers[type] = handler
        }
    }
}
