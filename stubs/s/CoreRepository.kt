// Stand-in for the task back end, whose client and server can't be had: keeps the tasks in memory.
package s

/** A task as the back end answers it. */
data class Task(val taskName: String, val progress: Int, val rewarded: Boolean)

data class ReadingReward(val contentId: String, val itemType: Int)

/** The scope of a request's `{ onSuccess { }; onFail { } }` block; message holds the failure's. */
class RequestCallback<T> {
    var message: String? = null
        private set
    private var success: (T) -> Unit = {}
    private var fail: (String) -> Unit = {}

    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    fun onFail(block: (String) -> Unit) {
        fail = block
    }

    internal fun answer(work: () -> T) {
        runCatching(work).fold(success) { error -> fail((error.message ?: "$error").also { message = it }) }
    }
}

/** One kind of task, daily or newbie, by name. */
class TaskBoard {
    private val tasks = LinkedHashMap<String, Task>()

    fun progress(params: Map<String, Any>): Task {
        val name = params["task_name"] as String
        val total = (tasks[name]?.progress ?: 0) + params["progress"] as Int
        return Task(name, total, tasks[name]?.rewarded ?: false).also { tasks[name] = it }
    }

    fun query(): List<Task> = tasks.values.toList()

    fun reward(params: Map<String, Any>): Task {
        val name = params["task_name"] as String
        val task = tasks[name]
        check(task != null && task.progress > 0) { "task $name has no progress yet" }
        check(!task.rewarded) { "task $name was already rewarded" }
        return task.copy(rewarded = true).also { tasks[name] = it }
    }
}

/** A request to the back end, built with the repository and the params that XbTaskApi fills. */
open class Request<T>(val run: () -> T)

class DailyProgressRequest(repository: CoreRepository, params: Map<String, Any>) :
    Request<Task>({ repository.daily.progress(params) })

class DailyQueryRequest(repository: CoreRepository, params: Map<String, Any>) :
    Request<List<Task>>({ repository.daily.query() })

class DailyRewardRequest(repository: CoreRepository, params: Map<String, Any>) :
    Request<Task>({ repository.daily.reward(params) })

class NewBieProgressRequest(repository: CoreRepository, params: Map<String, Any>) :
    Request<Task>({ repository.newBie.progress(params) })

class NewBieQueryRequest(repository: CoreRepository, params: Map<String, Any>) :
    Request<List<Task>>({ repository.newBie.query() })

class NewBieRewardRequest(repository: CoreRepository, params: Map<String, Any>) :
    Request<Task>({ repository.newBie.reward(params) })

class CoreRepository {
    val daily = TaskBoard()
    val newBie = TaskBoard()
    private val readContent = HashSet<String>()

    /** Runs request against the tasks held here and calls exactly one of block's onSuccess and onFail. */
    fun <T> execute(block: RequestCallback<T>.() -> Unit, request: Request<T>) = answer(block, request.run)

    fun getReadingReward(contentId: String, itemType: Int, block: RequestCallback<ReadingReward>.() -> Unit) =
        answer(block) {
            check(readContent.add(contentId)) { "content $contentId was already rewarded" }
            ReadingReward(contentId, itemType)
        }

    // Calls from several threads take turns on the state; the answer is given outside the lock.
    private fun <T> answer(block: RequestCallback<T>.() -> Unit, work: () -> T) =
        RequestCallback<T>().apply(block).answer { synchronized(this) { work() } }
}
