/*
 * Takes the DRM agent through one licence request that the server refuses, under Robolectric. The
 * agent is set up with offline support and a folder under filesDir, then reads the content id,
 * site id and acquisition URL from an episode's header and reports no licence. The test's HTTP
 * callback takes the network's place: it records each post body and answers with a refusal. The
 * test can then check that the agent sends exactly one request, throws a server-error exception
 * carrying the response's code, and still reports no licence afterwards.
 */
package com.gardarix.yonder.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.privofen.ncg2.Ncg2Agent
import com.privofen.ncg2.Ncg2SdkFactory
import com.privofen.ncg2.Ncg2ServerResponseErrorException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The DRM agent as the viewer's data source drives it: an episode without a licence asks the licence
 * server through the app's request callback, and a refusal ends in the server-error path with no
 * licence kept.
 */
@RunWith(RobolectricTestRunner::class)
class DrmLicenceRefusalTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun refusedLicenceRequestKeepsTheEpisodeLocked() {
        val agent = Ncg2SdkFactory.getNcgAgentInstance()
        agent.init(
            context,
            Ncg2Agent.OfflineSupportPolicy.OfflineSupport,
            null,
            File(context.filesDir, "1001").apply { mkdirs() }.absolutePath,
        )
        // A minimal header giving content id, site id and licence URL; the .invalid domain is
        // reserved and never resolves.
        val episode = File(context.filesDir, "episode.ncg").apply {
            writeText("<ncg><cid>2001</cid><sid>YND</sid><url>https://licence.invalid/ri</url></ncg>")
        }
        val header = agent.getHeaderInfo(episode.path)
        assertEquals(Ncg2Agent.LicenseValidation.NotExistLicense, agent.checkLicenseValid(episode.path))

        val requests = mutableListOf<String>()
        agent.setHttpRequestCallback(object : Ncg2Agent.HttpRequestCallback {
            // The string variant records the post data and always returns the refusal; both byte
            // variants call it, so every request path is counted once.
            override fun sendRequest(requestURL: String?, postData: String): String {
                requests += postData
                return "<response result=\"7001\" message=\"licence refused\"/>"
            }

            override fun sendRequest(requestURL: String?, postData: String, connectTimeout: Int, readTimeout: Int) =
                sendRequest(requestURL, postData).toByteArray()

            override fun sendRequestResponseBytes(requestURL: String?, postData: String) =
                sendRequest(requestURL, postData).toByteArray()
        })

        // assertThrows returns the thrown exception, so its code can be checked next.
        val refusal = assertThrows(Ncg2ServerResponseErrorException::class.java) {
            agent.acquireLicenseByCID(header.contentID, "1001", header.siteID, null, header.acquisitionURL)
        }
        assertEquals(7001, refusal.serverErrorCode)
        // Exactly one request shows the agent did not retry after the refusal.
        assertEquals(1, requests.size)
        assertEquals(Ncg2Agent.LicenseValidation.NotExistLicense, agent.checkLicenseValid(episode.path))
    }
}
