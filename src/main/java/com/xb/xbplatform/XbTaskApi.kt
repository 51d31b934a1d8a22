/*
 * Wraps daily-task, newbie-task and reading-reward server calls in fire-and-forget functions that
 * return at once and do the work in a coroutine on Dispatchers.Default. Each function builds a
 * parameter map from its arguments and passes it, in a request object, to the shared
 * coreRepository. The outcome goes to the optional ActionCallback: a result is wrapped in
 * SuccessResponse, and a failure is handed to reportFailure.
 */
package com.xb.xbplatform

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s.CoreRepository
import s.DailyProgressRequest
import s.DailyQueryRequest
import s.DailyRewardRequest
import s.NewBieProgressRequest
import s.NewBieQueryRequest
import s.NewBieRewardRequest

object XbTaskApi {

    /**
     * The fully qualified name of the object, used as the tag for every log line here.
     */
    val TAG = XbTaskApi.javaClass.name

    /**
     * "task_name" and "progress" are always sent, but "source" is added only when it is non-null,
     * so a null source leaves the key out instead of sending null. A null action means the result
     * is only logged.
     */
    fun dailyProgress(taskName: String, progress: Int, source: String? = null, action: ActionCallback?) {
        // A fresh scope is created per call and is tied to no lifecycle, so the request keeps
        // running after the caller is gone and cannot be cancelled from outside.
        CoroutineScope(Dispatchers.Default).launch {
            coreRepository.execute({
                onSuccess {
                    Log.i(TAG, "dailyProgress=$it")
                    action?.onSuccess(SuccessResponse(it))
                }
                onFail {
                    Log.i(TAG, "dailyProgress|onFail")
                    // Without an action, a failure leaves no trace beyond this log line.
                    action?.let { reportFailure(it) }
                }
            }, DailyProgressRequest(coreRepository, hashMapOf<String, Any>().apply {
                put("task_name", taskName)
                put("progress", progress)
                source?.let { put("source", it) }
            }))
        }
    }

    /**
     * Only the optional source is sent, so with a null source the request carries an empty map.
     */
    fun dailyQuery(source: String? = null, action: ActionCallback?) {
        CoroutineScope(Dispatchers.Default).launch {
            coreRepository.execute({
                onSuccess {
                    Log.i(TAG, "dailyQuery=$it")
                    action?.onSuccess(SuccessResponse(it))
                }
                onFail {
                    Log.i(TAG, "dailyQuery|onFail")
                    action?.let { reportFailure(it) }
                }
            }, DailyQueryRequest(coreRepository, hashMapOf<String, Any>().apply {
                source?.let { put("source", it) }
            }))
        }
    }

    /**
     * Same as dailyProgress, except that no progress value is sent.
     */
    fun dailyReward(taskName: String, source: String? = null, action: ActionCallback?) {
        CoroutineScope(Dispatchers.Default).launch {
            coreRepository.execute({
                onSuccess {
                    Log.i(TAG, "dailyReward=$it")
                    action?.onSuccess(SuccessResponse(it))
                }
                onFail {
                    Log.i(TAG, "dailyReward|onFail")
                    action?.let { reportFailure(it) }
                }
            }, DailyRewardRequest(coreRepository, hashMapOf<String, Any>().apply {
                put("task_name", taskName)
                source?.let { put("source", it) }
            }))
        }
    }

    /**
     * Uses a dedicated repository method that takes contentId and itemType directly instead of a
     * request object and map, and it sends no source. The log tags say "getReadReward", not the
     * function name.
     */
    fun getReadingReward(contentId: String, itemType: Int, action: ActionCallback?) {
        CoroutineScope(Dispatchers.Default).launch {
            coreRepository.getReadingReward(contentId, itemType) {
                onSuccess {
                    Log.i(TAG, "getReadReward=$it")
                    action?.onSuccess(SuccessResponse(it))
                }
                onFail {
                    Log.i(TAG, "getReadReward|onFail")
                    action?.let { reportFailure(it) }
                }
            }
        }
    }

    /**
     * Mirrors dailyProgress with the same keys, but sends a NewBieProgressRequest.
     */
    fun progressNewBieTask(taskName: String, progress: Int, source: String? = null, action: ActionCallback?) {
        CoroutineScope(Dispatchers.Default).launch {
            coreRepository.execute({
                onSuccess {
                    Log.i(TAG, "progressNewBieTask=$it")
                    action?.onSuccess(SuccessResponse(it))
                }
                onFail {
                    Log.i(TAG, "progressNewBieTask|onFail")
                    action?.let { reportFailure(it) }
                }
            }, NewBieProgressRequest(coreRepository, hashMapOf<String, Any>().apply {
                put("task_name", taskName)
                put("progress", progress)
                source?.let { put("source", it) }
            }))
        }
    }

    /**
     * Mirrors dailyQuery for newbie tasks.
     */
    fun queryNewBieTask(source: String? = null, action: ActionCallback?) {
        CoroutineScope(Dispatchers.Default).launch {
            coreRepository.execute({
                onSuccess {
                    Log.i(TAG, "queryNewBieTask=$it")
                    action?.onSuccess(SuccessResponse(it))
                }
                onFail {
                    Log.i(TAG, "queryNewBieTask|onFail")
                    action?.let { reportFailure(it) }
                }
            }, NewBieQueryRequest(coreRepository, hashMapOf<String, Any>().apply {
                source?.let { put("source", it) }
            }))
        }
    }

    /**
     * Mirrors dailyReward for newbie tasks.
     */
    fun rewardNewBieTask(taskName: String, source: String? = null, action: ActionCallback?) {
        CoroutineScope(Dispatchers.Default).launch {
            coreRepository.execute({
                onSuccess {
                    Log.i(TAG, "rewardNewBieTask=$it")
                    action?.onSuccess(SuccessResponse(it))
                }
                onFail {
                    Log.i(TAG, "rewardNewBieTask|onFail")
                    action?.let { reportFailure(it) }
                }
            }, NewBieRewardRequest(coreRepository, hashMapOf<String, Any>().apply {
                put("task_name", taskName)
                source?.let { put("source", it) }
            }))
        }
    }

    /**
     * Created on the first call to any function here. Kotlin's default lazy is synchronized, so
     * concurrent first calls from Default threads still share one instance.
     */
    val coreRepository by lazy { CoreRepository() }
}
