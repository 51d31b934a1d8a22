/*
 * Robolectric tests of XbTaskApi against the in-memory task back end. Each step goes through call,
 * which blocks until the callback fires, then checks the Task or message handed back.
 */
package com.xb.xbplatform

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import s.ReadingReward
import s.Task

// The repository is shared across tests, so each test uses task and content names of its own.
@RunWith(RobolectricTestRunner::class)
class XbTaskApiTest {

    @Test
    fun dailyProgressAddsUp() {
        // Progress adds to what the task already holds: 2 then 3 must give 5, still unrewarded,
        // whether source is home or null.
        call { XbTaskApi.dailyProgress("daily-read", 2, "home", it) }
        val outcome = call { XbTaskApi.dailyProgress("daily-read", 3, null, it) }
        assertEquals(Task("daily-read", 5, false), outcome.response?.data)
    }

    @Test
    fun dailyQueryAnswersDailyTasksOnly() {
        call { XbTaskApi.dailyProgress("daily-listed", 1, null, it) }
        call { XbTaskApi.progressNewBieTask("newbie-unlisted", 1, null, it) }
        // Other tests' daily tasks may be listed too, so only membership is checked, not the whole
        // list.
        val tasks = call { XbTaskApi.dailyQuery("home", it) }.response?.data as List<*>
        assertTrue(Task("daily-listed", 1, false) in tasks)
        assertFalse(tasks.any { (it as Task).taskName == "newbie-unlisted" })
    }

    @Test
    fun dailyRewardNeedsProgress() {
        // A reward before any progress fails with the back end's message. After progress 1, the
        // same call succeeds and marks the task rewarded.
        assertEquals("task daily-idle has no progress yet", call { XbTaskApi.dailyReward("daily-idle", null, it) }.message)
        call { XbTaskApi.dailyProgress("daily-idle", 1, null, it) }
        assertEquals(Task("daily-idle", 1, true), call { XbTaskApi.dailyReward("daily-idle", null, it) }.response?.data)
    }

    @Test
    fun readingRewardIsGivenOncePerContent() {
        // The first claim for a content id returns it with its item type, and a second claim for
        // the same id fails.
        assertEquals(ReadingReward("article-7", 2), call { XbTaskApi.getReadingReward("article-7", 2, it) }.response?.data)
        assertEquals("content article-7 was already rewarded", call { XbTaskApi.getReadingReward("article-7", 2, it) }.message)
    }

    @Test
    fun progressNewBieTaskAddsUp() {
        // 1 then 3 must give 4 on the newbie side.
        call { XbTaskApi.progressNewBieTask("newbie-sign", 1, null, it) }
        val outcome = call { XbTaskApi.progressNewBieTask("newbie-sign", 3, "home", it) }
        assertEquals(Task("newbie-sign", 4, false), outcome.response?.data)
    }

    @Test
    fun queryNewBieTaskAnswersNewBieTasks() {
        call { XbTaskApi.progressNewBieTask("newbie-listed", 2, null, it) }
        // response is a SuccessResponse<*>, so data comes back as Any? and is cast to List<*>.
        val tasks = call { XbTaskApi.queryNewBieTask(null, it) }.response?.data as List<*>
        assertTrue(Task("newbie-listed", 2, false) in tasks)
    }

    @Test
    fun rewardNewBieTaskIsClaimedOnce() {
        call { XbTaskApi.progressNewBieTask("newbie-share", 1, null, it) }
        // Claiming works once and flips rewarded to true. A second claim fails with the back end's
        // message instead of returning the task again.
        assertEquals(Task("newbie-share", 1, true), call { XbTaskApi.rewardNewBieTask("newbie-share", null, it) }.response?.data)
        assertEquals("task newbie-share was already rewarded", call { XbTaskApi.rewardNewBieTask("newbie-share", null, it) }.message)
    }
}
