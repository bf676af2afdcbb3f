/*
 * Registers every binding mapper the app's layouts need, so DataBindingUtil can find the binding
 * class for any layout id. DataBindingUtil builds it once, through this package-private
 * constructor, from the same package.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up (the data binding compiler writes it in a normal build): it holds the app's
 * mapper, which collects the modules' mappers. Each module mapper is named by its package and loaded when a layout
 * is not found among those already loaded, so a module whose mapper is not built yet is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The library's base adapters mapper is added as an object, so its bindings are always
        // present; the rest are named only.
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Each string must be a module's exact package, since a misspelled one leaves that
        // module's layouts unknown to the mapper. Adding a feature module with layouts needs a new
        // line here.
        addMapper("com.gardarix.yonder");
        addMapper("com.gardarix.yonder.navigation");
        addMapper("com.gardarix.yonder.feature.account");
        addMapper("com.gardarix.yonder.feature.comment");
        addMapper("com.gardarix.yonder.feature.common");
        addMapper("com.gardarix.yonder.feature.countdowndeal");
        addMapper("com.gardarix.yonder.feature.download");
        addMapper("com.gardarix.yonder.feature.explore");
        addMapper("com.gardarix.yonder.feature.home");
        addMapper("com.gardarix.yonder.feature.library");
        addMapper("com.gardarix.yonder.feature.login");
        addMapper("com.gardarix.yonder.feature.main");
        addMapper("com.gardarix.yonder.feature.notification");
        addMapper("com.gardarix.yonder.feature.onboarding.onboarding");
        addMapper("com.gardarix.yonder.feature.payment");
        addMapper("com.gardarix.yonder.feature.promotion");
        addMapper("com.gardarix.yonder.feature.redeem");
        addMapper("com.gardarix.yonder.feature.rewards");
        addMapper("com.gardarix.yonder.feature.search");
        addMapper("com.gardarix.yonder.feature.setting");
        addMapper("com.gardarix.yonder.feature.titledetail");
        addMapper("com.gardarix.yonder.feature.viewer");
    }
}
