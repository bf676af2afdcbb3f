/*
 * Requests a set of runtime permissions. createIntent packs the permission names into a request
 * intent, and getSynchronousResult skips the launch when nothing needs asking. parseResult turns
 * the returned names and grant codes into a map from each name to whether it was granted.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

public class RequestMultiplePermissions : ActivityResultContract<Array<String>,
        Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request resolves at once to an empty map, so no intent is launched.
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        // True if at least one permission is not granted yet, which makes the method return null
        // so the caller must launch the intent.
        val permissionState = input.any { permission ->
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        }

        fun getPermissionsMap(): Map<String, Boolean> {
            return mutableMapOf<String, Boolean>().apply {
                input.forEach {  permission -> put(permission, true) }
            }
        }

        // When every permission is already held, each name maps to true without any launch.
        return if(permissionState) null else SynchronousResult(getPermissionsMap())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result code, a missing intent or a missing extra each yields an empty map.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS") ?: return emptyMap()
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS") ?: return emptyMap()
        // Names pair with codes by position, and zip stops at the shorter array, so three names
        // and two codes give two entries; a repeated name keeps its last value.
        return permissions.filterNotNull().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
    }
}
