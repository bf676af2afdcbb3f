/*
 * Wraps a DRM agent so callers can check, fetch and open protected content per user. Each public
 * suspend method switches to the IO dispatcher, runs the lazy agent setup in init, then calls the
 * agent and turns SDK exceptions into the app's domain DRM exceptions. License acquisition briefly
 * routes the agent's HTTP requests through a payment callback. isValidLicense turns the agent's
 * validation result into a ScreenState for the viewer.
 */
package com.gardarix.yonder.data.datasource.viewer

import android.content.Context
import com.privofen.ncg2.Ncg2Agent
import com.privofen.ncg2.Ncg2Exception
import com.privofen.ncg2.Ncg2HttpException
import com.privofen.ncg2.Ncg2InvalidLicenseException
import com.privofen.ncg2.Ncg2ReadPhoneStateException
import com.privofen.ncg2.Ncg2SdkFactory
import com.privofen.ncg2.Ncg2ServerResponseErrorException
import com.gardarix.yonder.domain.exception.viewer.DRMException
import com.gardarix.yonder.domain.exception.viewer.DRMHttpException
import com.gardarix.yonder.domain.exception.viewer.DRMPermissionException
import com.gardarix.yonder.domain.exception.viewer.DrmLicenseNotFoundException
import com.gardarix.yonder.domain.exception.viewer.LicenseServerException
import db.ViewerFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.PaymentApiService
import app.payment.request.PaymentRequestCallback
import viewer.ScreenState

class InkaDataSource(
    private val context: Context,
    private val paymentApiService: PaymentApiService,
) {
    /**
     * One agent is taken from the factory when this object is built, and every method below shares
     * it.
     */
    val agent: Ncg2Agent = Ncg2SdkFactory.getNcgAgentInstance()

    /**
     * Setup runs only while the agent reports itself uninitialized, so after one userIdNo has
     * initialized it, calls with another userIdNo keep the first data directory.
     */
    private suspend fun init(userIdNo: String) {
        if (!agent.isInitialized) {
            // The agent is initialized on the main dispatcher
            withContext(Dispatchers.Main.immediate) {
                try {
                    Ncg2Agent.OfflineSupportPolicy.OfflineSupport.apply {
                        // Remove the execution count limit
                        countOfExecutionLimit = Int.MAX_VALUE
                    }

                    // Per-user data directory handed to the agent
                    val ivDataDirectory = File(context.filesDir, userIdNo).apply {
                        mkdirs()
                    }

                    agent.init(
                        context,
                        Ncg2Agent.OfflineSupportPolicy.OfflineSupport,
                        null,
                        ivDataDirectory.absolutePath,
                    )
                } catch (e: Ncg2ReadPhoneStateException) {
                    // A phone-state permission failure becomes DRMPermissionException, and any
                    // other SDK failure becomes DRMException; both keep the SDK error code.
                    throw DRMPermissionException(e.errorCode, e.message, e)
                } catch (e: Ncg2Exception) {
                    throw DRMException(e.errorCode, e.message, e)
                }
            }
        }
    }

    suspend fun acquireLicense(userIdNo: String, contentUrl: String) =
        withContext(Dispatchers.IO) {
            try {
                init(userIdNo)

                // The header supplies the content ID, site ID and acquisition URL used below; a
                // non-numeric content ID makes toLong throw NumberFormatException, which none of
                // the catches converts.
                val header = agent.getHeaderInfo(contentUrl)

                // The callback is only attached while the license is being acquired
                agent.setHttpRequestCallback(
                    PaymentRequestCallback(
                        paymentApiService,
                        header.contentID.toLong(),
                        agent.secureDeviceID,
                    ),
                )

                agent.acquireLicenseByCID(
                    header.contentID,
                    userIdNo,
                    header.siteID,
                    null,
                    header.acquisitionURL,
                )

                // Clearing the callback keeps later agent requests off the payment path.
                agent.setHttpRequestCallback(null)
            } catch (e: Ncg2HttpException) {
                // Transport failures, server error responses and other SDK errors map to three
                // separate domain exceptions, so callers can tell a network problem from a
                // rejected request.
                throw DRMHttpException(e.errorCode, e.message, e)
            } catch (e: Ncg2ServerResponseErrorException) {
                throw LicenseServerException(e.errorCode, e.message, e)
            } catch (e: Ncg2Exception) {
                throw DRMException(e.errorCode, e.message, e)
            }
        }

    /**
     * Forces a fresh license by removing any stored one for the content, then calling
     * acquireLicense.
     */
    suspend fun fetchLicense(userIdNo: String, contentUrl: String) = withContext(Dispatchers.IO) {
        init(userIdNo)
        // Any failure during removal is discarded, so acquisition always still runs.
        runCatching {
            agent.removeLicenseByPath(contentUrl)
        }
        acquireLicense(userIdNo, contentUrl)
    }

    suspend fun isValidLicense(
        userIdNo: String,
        contentUrl: String,
    ): ScreenState = withContext(Dispatchers.IO) {
        try {
            init(userIdNo)
            val licenseValidation = agent.checkLicenseValid(contentUrl)

            // A null validation falls through to the default state
            return@withContext when (licenseValidation) {
                Ncg2Agent.LicenseValidation.ValidLicense -> {
                    ScreenState.Unknown
                }

                Ncg2Agent.LicenseValidation.RootedDeviceDisallowed -> {
                    ScreenState.Blocked
                }

                Ncg2Agent.LicenseValidation.ExternalDeviceDisallowed -> {
                    ScreenState.Unsupported
                }

                Ncg2Agent.LicenseValidation.ScreenRecorderDetected -> {
                    // The app name is read from the validation's extra data under the key
                    // "AppName" and is null when that key is missing.
                    val appName = licenseValidation?.getExtraData()?.get("AppName") as String?
                    ScreenState.ScreenRecording(appName)
                }
                else -> {
                    ScreenState.Allowed
                }
            }
        } catch (e: Ncg2HttpException) {
            throw DRMHttpException(e.errorCode, e.message, e)
        } catch (e: Ncg2Exception) {
            throw DRMException(e.errorCode, e.message, e)
        }
    }

    /**
     * The agent file is created and opened inside the try, so an invalid license raises
     * DrmLicenseNotFoundException, which callers can tell apart from other DRM failures.
     */
    suspend fun openFile(userIdNo: String, contentUrl: String): ViewerFile =
        withContext(Dispatchers.IO) {
            try {
                init(userIdNo)
                agent.createNcgFile().apply {
                    open(contentUrl, true)
                }.let {
                    ViewerFile(it)
                }
            } catch (e: Ncg2InvalidLicenseException) {
                throw DrmLicenseNotFoundException(e.errorCode, e.message, e)
            } catch (e: Ncg2Exception) {
                throw DRMException(e.errorCode, e.message, e)
            }
        }
}
