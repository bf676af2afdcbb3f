/*
 * Moves tasks from the LogDispatcher queue into a single-thread executor. run loops forever,
 * taking a task, lowering LogDispatcher.queueBytes by its size and handing it to threadPool. The
 * pool's work queue is a MaxMemQueue that holds up to 2000 entries and refuses offers once its
 * tracked byte total reaches 10485760. Refused tasks go to RejectedTaskLogger, which drops them
 * with a warning. Byte totals come from LogTask.byteSize, so other Runnables add nothing, and a
 * total resets to zero whenever its queue is seen empty.
 */
package com.naver.nelo.sdk.android.buffer

import app.log.Logger
import app.cyvevik.NeloFiles
import app.threading.LogDispatcher
import app.threading.LogTask
import app.threading.NamedThreadFactory
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object EventBufferConsumer : Runnable {
    private val eventQueue: LogDispatcher = LogDispatcher
    /**
     * Stays uninitialized if the executor constructor throws in init.
     */
    private lateinit var threadPool: ThreadPoolExecutor

    /**
     * DiscardPolicy drops the task silently, and this subclass adds a warning so that drops show
     * in the log.
     */
    private class RejectedTaskLogger : ThreadPoolExecutor.DiscardPolicy() {
        override fun rejectedExecution(r: Runnable, e: ThreadPoolExecutor) {
            super.rejectedExecution(r, e)
            Logger.warn(
                NeloFiles.logger,
                "rejectedExecution: Task $r rejected from $e",
            )
        }
    }

    /**
     * Capacity 2000, which matches the full check in run.
     */
    class MaxMemQueue<E : Any> : LinkedBlockingQueue<E>(
        2000
    ) {
        /**
         * Rises on each accepted LogTask and falls on removal. It is reset to zero when the queue
         * is empty, which clears accumulated drift.
         */
        var lengthApproximate: Long = 0L
        override val size: Int
            get() {
                return super.size
            }

        override fun offer(e: E): Boolean {
            // The check happens before adding, so the total can pass the limit by one task. For
            // example, at 10485000 a 2000-byte task is accepted, giving 10487000, and the next
            // offer is refused.
            if (lengthApproximate >= 10485760L) {
                Logger.warn(
                    NeloFiles.logger,
                    "MaxMemQueue meets total max mem $lengthApproximate >= 10485760",
                )
                // ThreadPoolExecutor treats false as a full queue and calls RejectedTaskLogger.
                return false
            }

            val result = super.offer(e)
            try {
                if (result) {
                    if (e is LogTask) {
                        lengthApproximate += e.byteSize()
                    }
                }
            } catch (e: Exception) {
                Logger.warn(NeloFiles.logger, "MaxMemQueue offer error", e)
            }
            return result
        }

        override fun poll(timeout: Long, unit: TimeUnit): E? {
            val runnable = super.poll(timeout, unit)
            try {
                // When the queue is empty after removal, the count goes straight to zero instead
                // of being decremented.
                if (isEmpty()) {
                    lengthApproximate = 0L
                } else {
                    if (runnable is LogTask) {
                        lengthApproximate -= runnable.byteSize()
                    }
                }
            } catch (e: Exception) {
                Logger.warn(NeloFiles.logger, "MaxMemQueue poll error", e)
            }

            return runnable
        }

        override fun remove(e: E): Boolean {
            val result = super.remove(e)
            try {
                // The reset applies only when an element was actually removed. A failed remove
                // leaves the count alone.
                if (result && isEmpty()) {
                    lengthApproximate = 0L
                } else {
                    if (result) {
                        if (e is LogTask) {
                            lengthApproximate -= e.byteSize()
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.warn(NeloFiles.logger, "MaxMemQueue remove error", e)
            }
            return result
        }

        /**
         * Same accounting as poll, for the blocking take that the worker thread uses while idle.
         */
        override fun take(): E {
            val runnable = super.take()
            try {
                if (isEmpty()) {
                    lengthApproximate = 0L
                } else {
                    if (runnable is LogTask) {
                        lengthApproximate -= runnable.byteSize()
                    }
                }
            } catch (e: Exception) {
                Logger.warn(NeloFiles.logger, "MaxMemQueue take error", e)
            }
            return runnable
        }
    }

    /**
     * Creates the single-threaded pool
     * that runs the buffered tasks
     */
    init {
        try {
            threadPool = ThreadPoolExecutor(
                1, // core thread pool size
                1, // max thread pool size
                0L,
                TimeUnit.MILLISECONDS,
                MaxMemQueue(),
                NamedThreadFactory("Nelo.BufferConsumerThread"), // thread factory
                RejectedTaskLogger(),
            )
        } catch (e: Exception) {
            Logger.warn(NeloFiles.logger, "init EventBufferConsumer error", e)
        }
    }

    override fun run() {
        try {
            while (true) {
                var runnable: Runnable?
                try {
                    val queue = eventQueue.queue
                    runnable = queue.take()
                    // Keeps LogDispatcher.queueBytes in step with its queue, using the same
                    // reset-on-empty rule as MaxMemQueue.
                    if (queue.isEmpty()) {
                        LogDispatcher.queueBytes = 0L
                    } else if (runnable is LogTask) {
                        LogDispatcher.queueBytes -= runnable.byteSize()
                    }
                } catch (ie: Exception) {
                    runnable = null
                    Logger.warn(NeloFiles.logger, "takeTrackEventTask error", ie)
                }

                // With one core thread, the first task starts the worker thread and later ones
                // wait in MaxMemQueue.
                threadPool.execute(runnable)

                // A size of 2000 means the next offer is refused by capacity.
                if (threadPool.queue.size == 2000) {
                    Logger.info(NeloFiles.logger, "run: mPool.getQueue().size() is full")
                }
            }
        } catch (e: Exception) {
            // An exception that escapes the inner try ends the loop, and run returns.
            Logger.warn(NeloFiles.logger, "run EventBufferConsumer error", e)
        }
    }
}
