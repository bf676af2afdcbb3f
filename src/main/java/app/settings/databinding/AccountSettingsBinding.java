/*
 * Pushes account, notification and app-config state into the settings screen's views. Each typed
 * setter stores its value into a field declared by SettingsBindingBase, ORs one bit into
 * pendingFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose mask overlaps them. Bit 0x80, set by invalidateAll,
 * is part of every mask, so a full invalidation refreshes every bound view. The constructor wires
 * the views and clears their tags before invalidateAll schedules the first pass.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.gardarix.yonder.domain.model.auth.OAuthProvider;
import com.gardarix.yonder.feature.common.DrawableRes;
import com.gardarix.yonder.feature.common.databinding.ImageViewBindingAdapters;
import com.gardarix.yonder.feature.common.databinding.ViewBindingAdapters;
import com.gardarix.yonder.feature.common.view.AdjustableSwitchCompat;
import com.gardarix.yonder.feature.setting.SettingViewIds;

import auth.model.AuthUser;

import kotlin.NoWhenBranchMatchedException;

import adapters.TextBindingAdapter;
import ui.state.AccountUiState;
import ui.state.AppConfigUiState;
import ui.state.NotificationSettingsState;

import binding.BindingTags;
import includes.HeaderBinding;

public final class AccountSettingsBinding extends SettingsBindingBase {

    /**
     * Bits for changes not yet applied to views. Starts as all ones (-1) and is replaced by 0x80
     * when the constructor calls invalidateAll. Bits 0x1 to 0x40 belong to the setters, and only
     * executeBindings clears them.
     */
    public long pendingFlags = -1;

    // ---------------------------------------------------
    //  static IDs
    // ---------------------------------------------------
    public static final SparseIntArray idToIndex = new SparseIntArray();

    /**
     * Collects 39 view slots from the inflated root, using idToIndex for the listed ids, and hands
     * the array to the private constructor.
     */
    public AccountSettingsBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, idToIndex));
    }

    /**
     * Casts chosen slots to the widget types that SettingsBindingBase expects, in that
     * constructor's parameter order. The slot 14 view becomes a HeaderBinding only when it exists;
     * otherwise the header is null. Changing the order on either side pairs slots with the wrong
     * fields.
     */
    private AccountSettingsBinding(final DataBindingComponent bindingComponent, final View root, Object[] views) {
        super(bindingComponent, root,
                (TextView) views[13], views[14] != null ? new HeaderBinding((LinearLayout) views[14], 8) : null,
                (ConstraintLayout) views[12], (ConstraintLayout) views[29], (ConstraintLayout) views[31], (ConstraintLayout) views[35],
                (ConstraintLayout) views[33], (ConstraintLayout) views[30], (ConstraintLayout) views[32], (ConstraintLayout) views[3],
                (ConstraintLayout) views[6], (ConstraintLayout) views[2], (TextView) views[7], (AdjustableSwitchCompat) views[11], (ConstraintLayout) views[8],
                (AdjustableSwitchCompat) views[9], (ImageView) views[4], (ConstraintLayout) views[27], (AdjustableSwitchCompat) views[10]
        );
        // Clears the tag on each view this binding writes to, and below also on the layouts in
        // slots 0 and 1.
        titleText.setTag(null);
        accountRow.setTag(null);
        termsRow.setTag(null);
        privacyRow.setTag(null);
        licenseRow.setTag(null);
        versionText.setTag(null);
        pushSwitch.setTag(null);
        labelRow.setTag(null);
        marketingSwitch.setTag(null);
        arrowIcon.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        ((ConstraintLayout) views[1]).setTag(null);
        // Slot 5 is the only view kept as a field of this class rather than of the base.
        this.nickNameText = (MaterialTextView) views[5];
        this.nickNameText.setTag(null);
        dailySwitch.setTag(null);
        // Attaches this binding to the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        // Schedules the first full pass: invalidateAll sets 0x80, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    public final MaterialTextView nickNameText;

    static {
        idToIndex.put(SettingViewIds.about_debug_menu_layout, 14);
        idToIndex.put(SettingViewIds.account_header_layout, 15);

        idToIndex.put(SettingViewIds.sns_account_arrow, 16);
        idToIndex.put(SettingViewIds.account_nick_name_label, 17);
        idToIndex.put(SettingViewIds.account_nickname_arrow, 18);

        idToIndex.put(SettingViewIds.notification_header_layout, 19);

        idToIndex.put(SettingViewIds.notification_event_notice_layout, 20);
        idToIndex.put(SettingViewIds.event_notice_text_view, 21);

        idToIndex.put(SettingViewIds.notification_subscribed_title_update_layout, 22);
        idToIndex.put(SettingViewIds.subscribed_title_update_text_view, 23);

        idToIndex.put(SettingViewIds.notification_daily_unlock_reminder_layout, 24);
        idToIndex.put(SettingViewIds.daily_unlock_reminder_text_view, 25);

        idToIndex.put(SettingViewIds.options_header_layout, 26);
        idToIndex.put(SettingViewIds.options_manage_device_layout, 27);

        //about
        idToIndex.put(SettingViewIds.about_header_layout, 28);
        idToIndex.put(SettingViewIds.about_help_layout, 29);

        idToIndex.put(SettingViewIds.about_report_layout, 30);
        idToIndex.put(SettingViewIds.about_notice_layout, 31);
        idToIndex.put(SettingViewIds.about_terms_of_use_layout, 32);

        idToIndex.put(SettingViewIds.about_privacy_policy_layout, 33);

        idToIndex.put(SettingViewIds.personal_info_arrow, 34);

        idToIndex.put(SettingViewIds.about_open_source_license_layout, 35);

        idToIndex.put(SettingViewIds.about_app_version_layout, 36);
        idToIndex.put(SettingViewIds.about_app_version_label, 37);

        idToIndex.put(SettingViewIds.barrier, 38);

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and zeroes the pending bits in one locked step. A setter that runs during the pass
        // adds its bit to the fresh set, so that bit is kept for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Reads each bound field once into a local, so the pass works on one snapshot even if a
        // setter replaces a field midway.
        Boolean dailyUnlockEnabled = this.dailyUnlockEnabled;
        AppConfigUiState item = this.toggleItem;
        Boolean eventNoticeEnabled = this.eventNoticeEnabled;
        Boolean subscribedEnabled = this.subscribedEnabled;
        NotificationSettingsState accountState = this.accountState;
        String caption = this.caption;
        AccountUiState loginItem = this.loginItem;

        // These defaults apply when an input is null or its bit is clean; in the clean case the
        // matching view update below is skipped too.
        float dailyUnlockEnabledToDailySwitchIsEnabledGetFloat1 = 0.0f;
        int loginItemIconResToArrowIconSrcAndroidDrawableIcEmptyArrowIconSrcAndroidDrawableIcLoginFacebookArrowIconSrcAndroidDrawableIcLoginGoogleArrowIconSrcAndroidDrawableIcLoginEmail = 0;
        boolean itemVisible = false;
        float eventNoticeEnabledToPushSwitchIsEnabledGetFloat10d5 = 0.0f;
        boolean loginItemIsLoggedIn = false;
        float subscribedEnabledToMarketingSwitchIsEnabledGetFloat11d5 = 0.0f;
        boolean accountStateDailyEnabled = false;
        boolean accountStatePushEnabled = false;
        boolean accountStateMarketingEnabled = false;
        String loginItemDisplayName = null;
        String loginItemFallbackName = null;
        boolean loginItemIsAlternateUser = false;
        boolean loginItemIsLoggedInEmpty14 = false;
        // Bit 0x1 (dailyUnlockEnabled, which setSubscribedEnabled stores) or 0x80 recomputes
        // dailySwitch's alpha. safeUnbox turns null into false, so null or false gives 0.5 and
        // true gives 1.0.
        long dirtyFlags0  = dirtyFlags & 0x81L;
        if (dirtyFlags0 != 0L) {
            boolean dailyUnlockEnabledValue = safeUnbox(dailyUnlockEnabled);
            if ((dirtyFlags0 & 0x81L) != 0L) {
                if (dailyUnlockEnabledValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            dailyUnlockEnabledToDailySwitchIsEnabledGetFloat1 = dailyUnlockEnabledValue ? 1.0f : 0.5f;
        }
        // Bit 0x2 (toggleItem) or 0x80 makes accountRow's visibility follow
        // getDoNotSellMyInfoEnabled; a null toggleItem leaves it false.
        if ((dirtyFlags & 0x82L) != 0L && item != null) {
            itemVisible = item.getDoNotSellMyInfoEnabled();
        }
        // Bit 0x4 (eventNoticeEnabled, which setDailyUnlockEnabled stores) or 0x80 gives
        // pushSwitch's alpha: 1.0 for true, 0.5 for false or null.
        if ((dirtyFlags & 0x84L) != 0L) {
            boolean eventNoticeEnabledValue = safeUnbox(eventNoticeEnabled);
            if ((dirtyFlags & 0x84L) != 0L) {
                if (eventNoticeEnabledValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            eventNoticeEnabledToPushSwitchIsEnabledGetFloat10d5 = eventNoticeEnabledValue ? 1.0f : 0.5f;
        }
        // Bit 0x8 (subscribedEnabled, which setEventNoticeEnabled stores) or 0x80 gives
        // marketingSwitch's alpha in the same 1.0 or 0.5 way.
        if ((dirtyFlags & 0x88L) != 0L) {
            boolean subscribedEnabledValue = safeUnbox(subscribedEnabled);
            if ((dirtyFlags & 0x88L) != 0L) {
                if (subscribedEnabledValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            subscribedEnabledToMarketingSwitchIsEnabledGetFloat11d5 = subscribedEnabledValue ? 1.0f : 0.5f;
        }
        // Bit 0x10 (accountState) or 0x80 reads the three checked states. With a null accountState
        // all three stay false, so every switch ends up unchecked.
        if ((dirtyFlags & 0x90L) != 0L && accountState != null) {
            accountStateDailyEnabled = accountState.dailyEnabled;
            accountStatePushEnabled = accountState.pushEnabled;
            accountStateMarketingEnabled = accountState.marketingEnabled;
        }
        // The 0x20 (caption) and 0x40 (loginItem) tests are kept apart, so each group of view
        // updates below runs only for its own bit or 0x80.
        long dirtyFlags1  = dirtyFlags & 0xa0L;
        long dirtyFlags2  = dirtyFlags & 0xc0L;
        // Bit 0x40 or 0x80 picks the arrow icon from the user's runtime type and reads the login
        // fields.
        if (dirtyFlags2 != 0L) {
            if (loginItem != null) {
                AuthUser user = loginItem.getUser();
                // Guest users get ic_empty and email users get ic_login_email.
                if(user instanceof AuthUser.GuestUser){
                    loginItemIconResToArrowIconSrcAndroidDrawableIcEmptyArrowIconSrcAndroidDrawableIcLoginFacebookArrowIconSrcAndroidDrawableIcLoginGoogleArrowIconSrcAndroidDrawableIcLoginEmail = DrawableRes.ic_empty;
                } else if(user instanceof AuthUser.RegisteredUser.EmailUser){
                    loginItemIconResToArrowIconSrcAndroidDrawableIcEmptyArrowIconSrcAndroidDrawableIcLoginFacebookArrowIconSrcAndroidDrawableIcLoginGoogleArrowIconSrcAndroidDrawableIcLoginEmail = DrawableRes.ic_login_email;
                }else if(user instanceof AuthUser.RegisteredUser.SnsUser){
                    OAuthProvider snsUserSnsCd = ((AuthUser.RegisteredUser.SnsUser)user).getSnsCd();
                    // SNS users get the Google or Facebook icon by provider and ic_empty for any
                    // other provider. A null provider makes this enum switch throw
                    // NullPointerException.
                    switch (snsUserSnsCd){
                        case GOOGLE: loginItemIconResToArrowIconSrcAndroidDrawableIcEmptyArrowIconSrcAndroidDrawableIcLoginFacebookArrowIconSrcAndroidDrawableIcLoginGoogleArrowIconSrcAndroidDrawableIcLoginEmail = DrawableRes.ic_login_google;
                            break;
                        case FACEBOOK: loginItemIconResToArrowIconSrcAndroidDrawableIcEmptyArrowIconSrcAndroidDrawableIcLoginFacebookArrowIconSrcAndroidDrawableIcLoginGoogleArrowIconSrcAndroidDrawableIcLoginEmail = DrawableRes.ic_login_facebook;
                            break;
                        default:
                            loginItemIconResToArrowIconSrcAndroidDrawableIcEmptyArrowIconSrcAndroidDrawableIcLoginFacebookArrowIconSrcAndroidDrawableIcLoginGoogleArrowIconSrcAndroidDrawableIcLoginEmail = DrawableRes.ic_empty;
                            break;
                    }
                }else{
                    // Reached for a user of any other type, including a null user, because
                    // instanceof is false for null.
                    throw new NoWhenBranchMatchedException();
                }

                 // These are read only for a non-null loginItem; otherwise the logged-in flag
                 // stays false and both names stay null.
                 loginItemIsLoggedInEmpty14 = loginItem.isLoggedIn();
                 loginItemDisplayName = loginItem.getDisplayName();
                 loginItemFallbackName = loginItem.getFallbackName();
                 loginItemIsAlternateUser = loginItem.isAlternateUser();
            }

             // Inverted copy of the logged-in flag. Example: a null loginItem gives false above
             // and so true here, which makes licenseRow the row of the three below that receives
             // true.
             loginItemIsLoggedIn = !loginItemIsLoggedInEmpty14;
        }
        // Alpha is written only on API level 11 and above.
        if ((dirtyFlags0 & 0x81L) != 0L && android.os.Build.VERSION.SDK_INT >= 11) {
            this.dailySwitch.setAlpha(dailyUnlockEnabledToDailySwitchIsEnabledGetFloat1);
        }
        if ((dirtyFlags1 & 0xa0L) != 0L) {
            TextBindingAdapter.setText(this.titleText, caption);
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            ViewBindingAdapters.setVisibility(this.accountRow, itemVisible);
        }
        if ((dirtyFlags & 0x84L) != 0L && android.os.Build.VERSION.SDK_INT >= 11) {
            this.pushSwitch.setAlpha(eventNoticeEnabledToPushSwitchIsEnabledGetFloat10d5);
        }
        if ((dirtyFlags & 0x88L) != 0L && android.os.Build.VERSION.SDK_INT >= 11) {
            this.marketingSwitch.setAlpha(subscribedEnabledToMarketingSwitchIsEnabledGetFloat11d5);
        }
        // Each switch is set only when its checked state differs from the state value, so an
        // unchanged value makes no setChecked call.
        if ((dirtyFlags & 0x90L) != 0L) {
            if(this.pushSwitch.isChecked() != accountStatePushEnabled) {
                this.pushSwitch.setChecked(accountStatePushEnabled);
            }
            if(this.marketingSwitch.isChecked() != accountStateMarketingEnabled) {
                this.marketingSwitch.setChecked(accountStateMarketingEnabled);
            }
            if(this.dailySwitch.isChecked() != accountStateDailyEnabled) {
                this.dailySwitch.setChecked(accountStateDailyEnabled);
            }
        }
        // termsRow and privacyRow take the logged-in flag and licenseRow takes its inverse.
        // versionText shows the display name, nickNameText the fallback name, and arrowIcon the
        // icon chosen above, which is 0 when loginItem is null.
        if ((dirtyFlags2 & 0xc0L) != 0L) {
            ViewBindingAdapters.setVisibility(this.termsRow, loginItemIsLoggedInEmpty14);
            ViewBindingAdapters.setVisibility(this.privacyRow, loginItemIsLoggedInEmpty14);
            ViewBindingAdapters.setVisibility(this.licenseRow, loginItemIsLoggedIn);
            TextBindingAdapter.setText(this.versionText, loginItemDisplayName);
            ViewBindingAdapters.setVisibility(this.labelRow, loginItemIsAlternateUser);
            ImageViewBindingAdapters.setImageResource(this.arrowIcon, loginItemIconResToArrowIconSrcAndroidDrawableIcEmptyArrowIconSrcAndroidDrawableIcLoginFacebookArrowIconSrcAndroidDrawableIcLoginGoogleArrowIconSrcAndroidDrawableIcLoginEmail);
            TextBindingAdapter.setText(this.nickNameText, loginItemFallbackName);
        }
    }

    /**
     * Returns false for every id; values reach this binding only through the typed setters.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Stores the login state and marks 0x40, which drives the three rows' visibility, both texts,
     * labelRow and the icon. The views change only when executeBindings runs after the rebind
     * request.
     */
    @Override
    public final void setLoginItem(AccountUiState LoginItem) {
        this.loginItem = LoginItem;
        synchronized(this) {
            pendingFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Marks 0x2, which drives accountRow's visibility.
     */
    @Override
    public final void setToggleItem(AppConfigUiState ToggleItem) {
        this.toggleItem = ToggleItem;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Marks 0x20, which drives titleText.
     */
    @Override
    public final void setCaption(String Caption) {
        this.caption = Caption;
        synchronized(this) {
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The value goes into eventNoticeEnabled and marks 0x4, so on the next pass it sets
     * pushSwitch's alpha.
     */
    @Override
    public final void setDailyUnlockEnabled(Boolean EventNoticeEnabled) {
        this.eventNoticeEnabled = EventNoticeEnabled;
        synchronized(this) {
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * The value goes into dailyUnlockEnabled and marks 0x1, so on the next pass it sets
     * dailySwitch's alpha.
     */
    @Override
    public final void setSubscribedEnabled(Boolean SubscribedEnabled) {
        this.dailyUnlockEnabled = SubscribedEnabled;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void setEventNoticeEnabled(Boolean DailyUnlockEnabled) {
        // Stores into subscribedEnabled and sets 0x8, the bit for the alpha of marketingSwitch,
        // the event notice row's switch.
        this.subscribedEnabled = DailyUnlockEnabled;
        synchronized(this) {
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Marks 0x10; the next pass syncs the checked state of all three switches from this object.
     */
    @Override
    public final void setAccountState(NotificationSettingsState AccountState) {
        this.accountState = AccountState;
        synchronized(this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after any setter or
     * invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0L;
        }
    }

    /**
     * Overwrites the pending bits with 0x80 rather than adding to them. Every mask in
     * executeBindings includes 0x80, so the next pass refreshes every bound view.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            pendingFlags = 128L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field change, so no field change requests a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
