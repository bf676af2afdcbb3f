/*
 * Forwards Timber log calls to the Nelo logging SDK and attaches the device time and the previous
 * and visible screen names to every entry it sends. On construction it sets SEND_WITHOUT_SAVE on
 * the SDK builder and starts two collectors that last for the whole process. One collector stamps
 * the user's idNo as an attribute on the object returned by a_2.a(); the other keeps isDebuggable
 * current. isDebuggable lowers the threshold from WARN to DEBUG in both isLoggable and log, so
 * filtering follows the user's debug flag as it changes.
 */
package com.gardarix.yonder.util.log

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import applog.Logger
import com.naver.nelo.sdk.android.SessionMode
import com.naver.nelo.sdk.android.a_2
import com.gardarix.yonder.domain.model.getDataOrNull
import com.gardarix.yonder.domain.usecase.log.LogUseCaseFactory
import com.gardarix.yonder.domain.usecase.login.ObserveAuthStateUseCase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import sdklog.SdkLog
import timber.log.Timber as TreeLogger

class Nelo2LogTree(
    val userUseCase: ObserveAuthStateUseCase,
    val logUseCase: LogUseCaseFactory.IsDebuggableUserUseCase
) : TreeLogger.Tree() {

    /**
     * Read on each log call; both names stay null until the tracker's activity lifecycle callbacks
     * run.
     */
    val screenTracker = ScreenNameTracker()

    /**
     * Starts false, so only WARN and above pass until the debug-user flow emits; an emission
     * without data also resets it to false.
     */
    var isDebuggable = false

    private fun Logger.addDeviceTime() {
        val defaultZoneName = TimeZone.getDefault().id
        val format = SimpleDateFormat("yyyy.MM.dd. HH:mm:ss", Locale.KOREAN)
        // The current time is formatted first in the device's default zone, then the same
        // formatter is switched to Asia/Seoul, giving "Asia/Seoul <Seoul time> (<device zone id>
        // <device time>)".
        val NeloDeviceTimeStart = format.format(Date())
        format.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        val NeloDeviceTimeEnd = "Asia/Seoul ${format.format(Date())} ($defaultZoneName $NeloDeviceTimeStart)"

        addAttribute(
            key = "DeviceTime",
            value = NeloDeviceTimeEnd,
            setLogInfo = true
        )
    }

    override fun isLoggable(priority: Int): Boolean {
        return if (isDebuggable) {
            // Timber checks this before calling log. A WARN (5) always passes, while a DEBUG (3)
            // passes only for a debuggable user.
            priority >= Log.DEBUG
        } else {
            priority >= Log.WARN
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val logger = a_2.a().apply {
            addDeviceTime()
            addAttribute(
                key = "previousScreenName",
                value = screenTracker.previousScreen,
                setLogInfo = true,
            )
            addAttribute(
                key = "visibleScreenName",
                value = screenTracker.currentScreen,
                setLogInfo = true,
            )
        }

        // Tag "Viewer" with message "opened" becomes "[Viewer] opened"; a null tag leaves the
        // message as is.
        val modifiedMessage = tag?.let { "[$tag] $message" } ?: message

        if (priority >= Log.WARN || isDebuggable) {
            // Only DEBUG, WARN and ERROR are sent: INFO, VERBOSE and ASSERT match no branch and
            // are dropped even when isLoggable lets them through. When no throwable is given, a
            // new NeloLogException is attached, so every sent entry carries one.
            when (priority) {
                Log.DEBUG -> logger.debug(modifiedMessage, t ?: NeloLogException())
                Log.WARN -> logger.warn(modifiedMessage, t ?: NeloLogException())
                Log.ERROR -> logger.error(modifiedMessage, t ?: NeloLogException())
            }
        }
    }

    init {

        val builder = a_2.a_3()
        val sessionMode = SessionMode.SEND_WITHOUT_SAVE
        // A failure while setting the session mode is logged through SdkLog, and builder.a() still
        // runs.
        try {
            SdkLog.logger.info("Builder.setSessionMode $sessionMode")
            if (sessionMode != null) {
                builder.b_3 = sessionMode
            }
        } catch (e: Exception) {
            SdkLog.logger.error("setSessionMode error", e)
        }
        builder.a()

        // Runs on the process lifecycle scope, so collection lasts as long as the process, not any
        // single screen.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            userUseCase.createFlow(Unit).collect {
                // Emissions without data are skipped, so they leave any UserId attribute set
                // earlier untouched.
                val user = it.getDataOrNull() ?: return@collect

                val logger = a_2.a()
                val userId = user.idNo
                try {
                    SdkLog.logger.info("Logger.setUserId userId = $userId")
                    logger.addAttribute(key = "UserId", value = userId, setLogInfo = false)
                } catch (e: Exception) {
                    SdkLog.logger.error("Logger setUserId error", e)
                }
            }
        }

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            logUseCase.createFlow(Unit).collect {
                isDebuggable = it.getDataOrNull() ?: false
            }
        }
    }
}
