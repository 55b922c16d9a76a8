package app.coroutine

import android.util.Log
import app.fendano.FactoryRegistry
import app.fendano.ListFactory
import app.share.BracketedString
import com.jaltevo.fendano.tuya.R
import kotlinx.coroutines.flow.FlowCollector

class AppLogger(registry: FactoryRegistry) : ListFactory<Any?> {
    override fun create(): MutableSet<Any?> = linkedSetOf()

    companion object {
        @JvmField
        val REMOVED_TASK = BracketedString("REMOVED_TASK", 1)

        @JvmField
        val CLOSED_EMPTY = BracketedString("CLOSED_EMPTY", 1)

        @JvmField
        val NULL = BracketedString("NULL", 1)

        @JvmField
        val CONDITION_FALSE: Any = BracketedString("CONDITION_FALSE", 1)

        /** Attributes for the content, empty, error, loading and no-network views of a state layout. */
        @JvmField
        val STATE_VIEW_ATTRS = intArrayOf(
            R.attr.contentView, R.attr.emptyView, R.attr.errorView, R.attr.loadingView,
            R.attr.noNetworkView
        )

        // Volatile so a change made on one thread is seen by logDebug on others.
        @Volatile
        @JvmField
        var loggingEnabled: Boolean = false

        /**
         * Runs [action] on [collector]; if it throws, [cause] is attached to the thrown exception as suppressed.
         */
        @JvmStatic
        suspend fun <T> registerImageCleaner(
            collector: FlowCollector<T>,
            action: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?,
        ) {
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                // addSuppressed rejects the exception itself, so cause is attached only when it is
                // a different throwable.
                if (cause != null && cause !== e) e.addSuppressed(cause)
                throw e
            }
        }

        @JvmStatic
        fun logDebug(msg: String?, vararg formatArgs: Any?) { if (loggingEnabled) log(Log.DEBUG, null, msg, *formatArgs) }

        /**
         * Converts milliseconds to nanoseconds.
         * Handles overflow by returning max_value.
         * @param time to be converted to nanoseconds
         * @return time in nanoseconds
         */
        @JvmStatic
        fun millisToNanos(time: Long): Long {
            return if (time > 0) {
                // Long.MAX_VALUE / 1000000 is the largest millisecond count that multiplies
                // without overflow; e.g. 5 ms gives 5000000 ns.
                if (time >= Long.MAX_VALUE / 1000000L) {
                    // would overflow, return largest possible time
                    Long.MAX_VALUE
                } else time * 1000000L
            } else {
                // Zero and negative durations both map to 0.
                0L
            }
        }

        /**
         * Send a [Log.ERROR] message and log the exception.
         * @param tr is the stack trace to be logged
         */
        @JvmStatic
        fun logError(tr: Throwable) = log(Log.ERROR, error = tr)

        /**
         * Helper method for messages logging
         * @param loggingLevel is the richness of the log messages: [Log.ERROR], [Log.DEBUG] or [Log.INFO].
         * @param msg is the user defined message which will be prepend before the log.
         * @param error to be logged
         * @param args variable number of Objects to be converted to Strings using [String.format].
         */
        @JvmStatic
        fun log(loggingLevel: Int, error: Throwable? = null, msg: String? = null, vararg args: Any?) {
            // Formats only when args are given, so a message with a literal % logs unchanged; msg
            // must be non-null whenever args are passed.
            @Suppress("NAME_SHADOWING") val msg = if (args.isNotEmpty()) String.format(msg!!, *args) else msg
            // With an error, the text is msg, or the error's message if msg is null, followed by
            // the stack trace on the next line.
            val message = if (error == null) msg else String.format("%1\$s\n%2\$s", msg ?: error.message, Log.getStackTraceString(error))
            Log.println(loggingLevel, "d", message)
        }
    }
}
