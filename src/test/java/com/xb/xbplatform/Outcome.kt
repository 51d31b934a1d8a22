/*
 * Turns the SDK's callbacks into a blocking result for tests. Outcome records whichever of
 * onSuccess or onFail fires and releases a latch. call builds an Outcome, hands it to job as the
 * ActionCallback, then waits for it.
 */
package com.xb.xbplatform

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue

/** An ActionCallback as an app hands it in, recording what it hears. */
class Outcome : ActionCallback {
    /**
     * The count is one, so the first callback alone releases await, and the latch orders the field
     * writes before the waiting thread's reads.
     */
    private val heard = CountDownLatch(1)
    var response: SuccessResponse<*>? = null
    var message: String? = null

    override fun onSuccess(response: SuccessResponse<*>) {
        this.response = response
        heard.countDown()
    }

    override fun onFail(message: String?) {
        this.message = message
        heard.countDown()
    }

    /** Waits for the call's outcome, which XbTaskApi and XbUserApi give on another thread. */
    fun await() = apply { assertTrue("no outcome", heard.await(5, TimeUnit.SECONDS)) }
}

fun call(job: (ActionCallback) -> Unit) = Outcome().also(job).await()
