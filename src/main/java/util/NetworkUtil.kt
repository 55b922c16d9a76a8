package util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkUtil {
    /**
     * Runs one request (a suspend call of SandService) off the main thread and returns its reply;
     * a failure is thrown to the caller.
     */
    suspend fun <T> request(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
}
