/*
 * Hosts device management: inflates its layout, checks that the navigation host container and the
 * toolbar are present, then sets the layout as content and installs the toolbar.
 */
package com.gardarix.yonder.feature.common.device;

import android.os.Bundle;
import android.view.View;

import androidx.activity.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.gardarix.yonder.feature.common.R;

public final class DeviceManagementActivity extends DeviceBaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.device_management_activity, null, false);
        // viewId is overwritten as each lookup passes, so the throw names the first missing view:
        // the container id if that lookup failed, otherwise the toolbar id.
        int viewId = R.id.nav_host_fragment_container;
        if (((FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId)) != null) {
            viewId = R.id.toolbar;
            MaterialToolbar materialToolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
            if (materialToolbar != null) {
                setContentView((ConstraintLayout) inflate);
                setToolbar(materialToolbar);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }
}
