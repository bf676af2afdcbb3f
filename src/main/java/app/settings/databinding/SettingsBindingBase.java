/*
 * Declares the settings screen's views and bound values, which a concrete binding fills and reads.
 * The constructor stores each view it is given. The abstract setters are how values come in, and
 * the public value fields hold what the last setter stored until the subclass's next bind pass
 * reads them. The superclass is told there are no locally observed fields.
 */
package app.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardarix.yonder.feature.common.view.AdjustableSwitchCompat;

import includes.HeaderBinding;

import ui.state.AccountUiState;
import ui.state.AppConfigUiState;
import ui.state.NotificationSettingsState;

public abstract class SettingsBindingBase extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the count of locally observed fields; zero means nothing is
     * observed.
     */
    public static final int DEFAULT_INDEX = 0;

    public final ConstraintLayout accountRow;
    public final ConstraintLayout aboutRow;
    public final ConstraintLayout helpRow;

    public final ConstraintLayout reportRow;
    public final ConstraintLayout noticeRow;
    public final ConstraintLayout termsRow;

    public final ConstraintLayout privacyRow;
    public final ConstraintLayout licenseRow;


    /**
     * Null when the subclass finds no header view in its layout.
     */
    public final HeaderBinding headerBinding;

    public final TextView versionText;
    public final AdjustableSwitchCompat pushSwitch;
    public final ConstraintLayout labelRow;

    public final AdjustableSwitchCompat marketingSwitch;
    public final ImageView arrowIcon;
    public final ConstraintLayout profileRow;

    public final TextView titleText;
    public final ConstraintLayout notificationRow;
    public final ConstraintLayout optionsRow;
    public final AdjustableSwitchCompat dailySwitch;

    /**
     * Bound values are public and mutable; setters store the given reference as is, and the
     * subclass reads them in its bind pass.
     */
    public NotificationSettingsState accountState;
    public AppConfigUiState toggleItem;
    public String caption;
    public AccountUiState loginItem;

    /**
     * The subclass shown reads a null in any of these three as false through safeUnbox.
     */
    public java.lang.Boolean eventNoticeEnabled;
    public java.lang.Boolean subscribedEnabled;

    public java.lang.Boolean dailyUnlockEnabled;

    /**
     * Views are matched only by position, from titleText to dailySwitch, so a subclass must pass
     * its slots in this exact order.
     */
    public SettingsBindingBase(Object bindingComponent, View root,
                                  final TextView titleText,  HeaderBinding headerBinding,final ConstraintLayout accountRow, final ConstraintLayout notificationRow, final ConstraintLayout optionsRow,
                                  final ConstraintLayout aboutRow,  final ConstraintLayout helpRow, final ConstraintLayout reportRow, final ConstraintLayout noticeRow, final ConstraintLayout termsRow, final ConstraintLayout privacyRow,
                                  final ConstraintLayout licenseRow, final TextView versionText, final AdjustableSwitchCompat pushSwitch, final ConstraintLayout labelRow,
                                  final AdjustableSwitchCompat marketingSwitch, final ImageView arrowIcon, final ConstraintLayout profileRow, final AdjustableSwitchCompat dailySwitch) {
        super(bindingComponent, root, DEFAULT_INDEX);
        this.titleText = titleText;
        this.headerBinding = headerBinding;
        this.accountRow = accountRow;
        this.notificationRow = notificationRow;
        this.optionsRow = optionsRow;
        this.aboutRow = aboutRow;
        this.helpRow = helpRow;
        this.reportRow = reportRow;
        this.noticeRow = noticeRow;
        this.termsRow = termsRow;
        this.privacyRow = privacyRow;
        this.licenseRow = licenseRow;
        this.versionText = versionText;
        this.pushSwitch = pushSwitch;
        this.labelRow = labelRow;
        this.marketingSwitch = marketingSwitch;
        this.arrowIcon = arrowIcon;
        this.profileRow = profileRow;
        this.dailySwitch = dailySwitch;
    }

    /**
     * Each concrete binding decides which pending bit a value marks and when the views refresh.
     */
    public abstract void setLoginItem(AccountUiState loginItem);

    public abstract void setToggleItem(AppConfigUiState toggleItem);

    public abstract void setCaption(String caption);

    /**
     * The field and bit that each of these three Boolean setters uses are left to the
     * implementation; AccountSettingsBinding stores each one into a different one of the three
     * Boolean fields.
     */
    public abstract void setDailyUnlockEnabled(Boolean eventNoticeEnabled);

    public abstract void setSubscribedEnabled(Boolean likedEnabled);

    public abstract void setEventNoticeEnabled(Boolean likedEnabled);

    public abstract void setAccountState(NotificationSettingsState accountState);

}
