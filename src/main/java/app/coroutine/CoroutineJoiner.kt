package app.coroutine

import kotlinx.coroutines.Job

object CoroutineJoiner {
    /** Suspends until every job in [jobs] has completed, one after another. */
    @JvmStatic
    suspend fun joinAll(jobs: Collection<Job>) {
        // Returns at once for an empty collection; a failed job does not make join throw.
        jobs.forEach { it.join() }
    }
}
