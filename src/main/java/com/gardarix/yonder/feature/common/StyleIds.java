/*
 * Republishes style resource ids from the package's generated R class as public constants marked
 * @StyleRes. Each name is the style's dotted resource name with the dots turned into underscores.
 * A style id takes effect when handed to an API that accepts a style resource, such as a theme
 * wrapper, a dialog theme argument or TextView.setTextAppearance. The attributes it sets matter
 * only where the receiving view or theme reads them. All values are captured when the class
 * initializes.
 */
package com.gardarix.yonder.feature.common;

import androidx.annotation.StyleRes;

public final class StyleIds {

    /**
     * StyleableIds also has a Theme_Yonder_Base, but that one is an int array of attribute ids;
     * this int is the theme itself, meant to be applied rather than indexed.
     */
    @StyleRes
    public static final int Theme_Yonder_Base = R.style.Theme_Yonder_Base;
    @StyleRes
    public static final int TextAppearance_Yonder_Button = R.style.TextAppearance_Yonder_Button;

    @StyleRes
    public static final int ShapeAppearance_FullyRoundedEdge = R.style.ShapeAppearance_FullyRoundedEdge;

    /**
     * A theme id changes attribute lookups for everything inflated under it. A widget style id
     * such as DialogCommonButtonStyle sets attributes only on the single view it is applied to.
     */
    @StyleRes
    public static final int Theme_Yonder_CommonDialog = R.style.Theme_Yonder_CommonDialog;

    @StyleRes
    public static final int DialogCommonButtonStyle = R.style.DialogCommonButtonStyle;

    @StyleRes
    public static final int Widget_Yonder_TextView = R.style.Widget_Yonder_TextView;

    @StyleRes
    public static final int Theme_Yonder_PopupMenuDialog = R.style.Theme_Yonder_PopupMenuDialog;

    @StyleRes
    public static final int Widget_Yonder_PopupMenuTextAppearance = R.style.Widget_Yonder_PopupMenuTextAppearance;

    @StyleRes
    public static final int BaseButton = R.style.BaseButton;

    @StyleRes
    public static final int TextAppearance_Yonder_Footer = R.style.TextAppearance_Yonder_Footer;

    @StyleRes
    public static final int SimpleIconButton = R.style.SimpleIconButton;

    @StyleRes
    public static final int PaddingScalableTabLayoutAppearance = R.style.PaddingScalableTabLayoutAppearance;

    @StyleRes
    public static final int MoreButtonStyle = R.style.MoreButtonStyle;

    /**
     * Code needs a constant here only to look a style up by id. Removing a constant from this
     * class leaves the style resource itself in place.
     */
    @StyleRes
    public static final int Caption1 = R.style.Caption1;

    @StyleRes
    public static final int AlarmSwitch = R.style.AlarmSwitch;

    @StyleRes
    public static final int SettingText = R.style.SettingText;

    @StyleRes
    public static final int SettingDescriptionText = R.style.SettingDescriptionText;

    @StyleRes
    public static final int SettingHeaderText = R.style.SettingHeaderText;

    @StyleRes
    public static final int Widget_Yonder_ImageButton = R.style.Widget_Yonder_ImageButton;

    @StyleRes
    public static final int Theme_Yonder_Toolbar_NavigationButton = R.style.Theme_Yonder_Toolbar_NavigationButton;

    @StyleRes
    public static final int Widget_Yonder_TextView_Help = R.style.Widget_Yonder_TextView_Help;

    @StyleRes
    public static final int Widget_Yonder_ProgressIndicator = R.style.Widget_Yonder_ProgressIndicator;

    @StyleRes
    public static final int Widget_Yonder_CheckBox = R.style.Widget_Yonder_CheckBox;

    @StyleRes
    public static final int Theme_Yonder_Toolbar = R.style.Theme_Yonder_Toolbar;

    @StyleRes
    public static final int Theme_Yonder_Toolbar_TitleTextAppearance = R.style.Theme_Yonder_Toolbar_TitleTextAppearance;

    /**
     * A style can also be passed as the default style resource argument of a view constructor.
     * Attributes set directly in layout XML still override the values it supplies.
     */
    @StyleRes
    public static final int FullScreenDialog = R.style.FullScreenDialog;

    @StyleRes
    public static final int Theme_Yonder_WebView = R.style.Theme_Yonder_WebView;

    @StyleRes
    public static final int Body4 = R.style.Body4;

    @StyleRes
    public static final int BorderlessButtonStyle = R.style.BorderlessButtonStyle;

    @StyleRes
    public static final int BottomBaseButton = R.style.BottomBaseButton;

    @StyleRes
    public static final int Caption2 = R.style.Caption2;

    @StyleRes
    public static final int ErrorCoverButtonStyle = R.style.ErrorCoverButtonStyle;

    @StyleRes
    public static final int FillScrollModeTabLayout = R.style.FillScrollModeTabLayout;

    @StyleRes
    public static final int H6 = R.style.H6;

    @StyleRes
    public static final int HomeCountdownDealEpisode = R.style.HomeCountdownDealEpisode;

    @StyleRes
    public static final int HomeCountdownDealPeriod = R.style.HomeCountdownDealPeriod;

    @StyleRes
    public static final int HomeGenreItemText = R.style.HomeGenreItemText;

    @StyleRes
    public static final int HomeRankingItemText = R.style.HomeRankingItemText;

    @StyleRes
    public static final int HomeTitleSectionSubTitle = R.style.HomeTitleSectionSubTitle;

    @StyleRes
    public static final int ListItemTitleName = R.style.ListItemTitleName;

    @StyleRes
    public static final int Widget_Yonder_Snackbar = R.style.Widget_Yonder_Snackbar;

    @StyleRes
    public static final int Widget_Yonder_Snackbar_TextView = R.style.Widget_Yonder_Snackbar_TextView;

    @StyleRes
    public static final int Widget_Yonder_TabLayout = R.style.Widget_Yonder_TabLayout;

    @StyleRes
    public static final int TextAppearance_Yonder_TabLayout = R.style.TextAppearance_Yonder_TabLayout;

    @StyleRes
    public static final int ShapeAppearance_Thumbnail = R.style.ShapeAppearance_Thumbnail;

    @StyleRes
    public static final int ShapeAppearance_Button = R.style.ShapeAppearance_Button;

    @StyleRes
    public static final int TextAppearance_Yonder_ActionBar_Title = R.style.TextAppearance_Yonder_ActionBar_Title;

    /**
     * Each value is fixed only for one build, so it can be compared with ids obtained at runtime.
     * It must not be persisted, because resource ids can change when resources are added.
     */
    @StyleRes
    public static final int TextAppearance_Yonder_Body2 = R.style.TextAppearance_Yonder_Body2;
}
