/*
 * Builds a UserAgentProvider from the device's Android release string, brand and model, which
 * getDeviceInfo reads from Build on every call.
 */
package app.datastore

import android.os.Build
import com.gardarix.yonder.data.datasource.common.remote.UserAgentProvider
import db.RecentOpenClickHandler

object DeviceInfoFactory {

    @JvmStatic
    fun getDeviceInfo(recentOpenClickHandler: RecentOpenClickHandler): UserAgentProvider {
        val os = Build.VERSION.RELEASE
        val manufacturer = Build.BRAND
        val model = Build.MODEL
        return UserAgentProvider(
            os,
            manufacturer,
            model,
        )
    }
}
