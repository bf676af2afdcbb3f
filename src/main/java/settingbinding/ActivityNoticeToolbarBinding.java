/*
 * Abstract binding for the notice toolbar layout: inflate goes through DataBindingUtil with the
 * layout id, so the concrete binding class comes from the registered binder mapper. The
 * constructor passes the toolbar to ToolbarBinding and also keeps it in its own field.
 */
package settingbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.databinding.DataBindingUtil;

import com.gardarix.yonder.feature.common.databinding.ToolbarBinding;
import com.gardarix.yonder.feature.setting.SettingLayoutIds;

/** Binding of activity_notice_toolbar (the notice screen's toolbar row); FallbackToolbarBinding binds it. */
public abstract class ActivityNoticeToolbarBinding extends ToolbarBinding {
    public final Toolbar toolbar;

    public ActivityNoticeToolbarBinding(Object bindingComponent, View root, Toolbar toolbar) {
        super(bindingComponent, root, toolbar);
        this.toolbar = toolbar;
    }

    public static ActivityNoticeToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, SettingLayoutIds.activity_notice_toolbar, parent, attachToParent);
    }
}
