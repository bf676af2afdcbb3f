/*
 * Lists the library screen's four tabs, each pairing a title resource with a scheme-path resource
 * from StringResources, both exposed through getters.
 */
package com.gardarix.yonder.feature.library;

import com.gardarix.yonder.feature.common.StringResources;

public enum LibraryTabs {
    /**
     * Declaration order fixes ordinal(): Recent is 0 and Download is 3, so reordering the
     * constants changes any use that relies on position.
     */
    Recent(StringResources.library_recent_title, StringResources.scheme_path_library_recent),
    Purchased(StringResources.library_purchased_title, StringResources.scheme_path_library_purchased),
    Subscribed(StringResources.library_subscribed_title, StringResources.scheme_path_library_subscribed),
    Download(StringResources.library_download_title, StringResources.scheme_path_library_download);


    private final int titleRes;
    private final int schemePath;

    LibraryTabs(int titleRes, int schemePath) {
        this.titleRes = titleRes;
        this.schemePath = schemePath;
    }

    public final int getSchemePath() {
        return this.schemePath;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
