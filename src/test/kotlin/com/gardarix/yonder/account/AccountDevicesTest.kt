/*
 * Signs in, adds two devices to the account's server stub, opens device management from the
 * settings' profile row, and deregisters "Old Phone" through its row button and confirm dialog.
 * The list returned by openDevices is the server stub's live list, so the tests read it to see the
 * removal at the server. The second test fires the dialog's OK action twice and expects exactly
 * one removal.
 */
package com.gardarix.yonder.account

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.settings.databinding.SettingsBindingBase
import com.gardarix.yonder.feature.common.device.DeviceManagementFragment
import com.gardarix.yonder.feature.setting.SettingActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import stub.server.PromotionRoutes

/** Settings' device management: the account's registered devices listed at the server, and one deregistered. */
class AccountDevicesTest : AccountScreens() {
    /** Signs in with two devices registered at the server and opens the device list from the settings' profile row. */
    private fun openDevices(email: String): Pair<SettingActivity, MutableList<Pair<String, String>>> {
        val account = login(email)
        // Each entry is a pair of key and display name; the list is changed and read in place, so
        // later asserts see the server's current devices.
        val devices = PromotionRoutes.of(account).devices
        devices += listOf("tablet-key" to "Old Tablet", "phone-key" to "Old Phone")
        val activity = launch(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).get()
        // The click waits until the row is shown.
        waitFor("the settings' profile row") { binding<SettingsBindingBase>(activity).profileRow.isShown }
        binding<SettingsBindingBase>(activity).profileRow.performClick()
        return activity to devices
    }

    @Test
    fun devicesListedAndOneDeregistered() {
        val (activity, devices) = openDevices("devices@example.com")
        // Both the fragment type and the device's text must be present before the test goes on.
        waitFor("the device list with \"Old Phone\"") { shown(activity) is DeviceManagementFragment && find(activity.window.decorView, "Old Phone") != null }
        assertReadable(activity.window.decorView)
        // Walks up from the "Old Phone" text through its parents to the view whose parent is the
        // RecyclerView, which is the item row. first throws if no parent qualifies.
        val row = generateSequence(find(activity.window.decorView, "Old Phone")) { it.parent as? View }.first { it.parent is RecyclerView }
        // The row's first MaterialButton is the one tapped to deregister.
        views(row).filterIsInstance<MaterialButton>().first().performClick()
        tapDialogButton(app.getString(com.gardarix.yonder.feature.common.StringResources.common_ok))
        // The wait needs both the server list and the screen to have dropped the device.
        waitFor("\"Old Phone\" removed") { devices.none { it.second == "Old Phone" } && find(activity.window.decorView, "Old Phone") == null }
        assertEquals(listOf("Old Tablet"), devices.map { it.second })
        assertEquals(null, find(activity.window.decorView, "Old Phone"))
    }

    /** A double tap on the deregister dialog's OK deregisters the device once, the dialog answering the first tap. */
    @Test
    fun deregisterDialogDoubleTapped() {
        val (activity, devices) = openDevices("devices2@example.com")
        waitFor("the device list with \"Old Phone\"") { find(activity.window.decorView, "Old Phone") != null }
        val row = generateSequence(find(activity.window.decorView, "Old Phone")) { it.parent as? View }.first { it.parent is RecyclerView }
        views(row).filterIsInstance<MaterialButton>().first().performClick()
        val ok = app.getString(com.gardarix.yonder.feature.common.StringResources.common_ok)
        waitFor("the dialog's OK") { dialogNodes().any { it.text() == ok } }
        // Takes the OnClick action of the OK node itself, so it can be called twice back to back
        // without any recomposition in between; the !! fails if the action is null.
        val tap = dialogNodes().first { it.text() == ok && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!
        // Both taps land before the dialog is drawn without its buttons.
        tap()
        tap()
        waitFor("\"Old Phone\" removed") { devices.none { it.second == "Old Phone" } && find(activity.window.decorView, "Old Phone") == null }
        // Only "Old Tablet" remaining shows the double tap removed one device, not two.
        assertEquals(listOf("Old Tablet"), devices.map { it.second })
    }
}
