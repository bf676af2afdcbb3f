/*
 * Checks that the literal ids kept in StringResources, AnimRes and AttrRes resolve, in the linked
 * resources, to the expected package-qualified names, and that the string id also yields its
 * expected text.
 */
package com.gardarix.yonder

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.gardarix.yonder.feature.common.AnimRes
import com.gardarix.yonder.feature.common.AttrRes
import com.gardarix.yonder.feature.common.StringResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The code reads resources by literal ids; the linked resources must hold those ids under the same names. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun literalIdsNameTheirResources() {
        val res = context.resources
        assertEquals("com.gardarix.yonder:string/account_btn_logout", res.getResourceName(StringResources.account_btn_logout))
        // Beyond the name, this checks the text, so the id must reach the expected content as
        // well.
        assertEquals("Log out", context.getString(StringResources.account_btn_logout))
        assertEquals("com.gardarix.yonder:anim/fade_in", res.getResourceName(AnimRes.fade_in))
        assertEquals("com.gardarix.yonder:attr/dotSize", res.getResourceName(AttrRes.dotSize))
    }
}
