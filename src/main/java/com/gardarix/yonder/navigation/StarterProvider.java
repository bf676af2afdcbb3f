/*
 * Contract for opening app screens by id, where open methods that return a result take an
 * ActivityResultLauncher. Two default methods go through the nested StarterHelper and pass a null
 * launcher, one to open login and one to open the novel viewer.
 */
package com.gardarix.yonder.navigation;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public interface StarterProvider {
    void openTitleDetail(long titleId);

    void openNovelViewer(long titleId, long episodeId, ActivityResultLauncher<Intent> launcher);

    void openLogin(ActivityResultLauncher<Intent> launcher);

    void openLogout();

    /**
     * episodeId is a boxed Long, so callers may pass null.
     */
    void openCommentList(long titleId, String toolbarTitle, Long episodeId, boolean focusEditor,
            ActivityResultLauncher<Intent> launcher);

    void openLibrary();

    void openWebView(String url);

    /** Opens the login screen with no result launcher. */
    default void startDefault() {
        StarterHelper.startDefault(this);
    }

    /** Opens the viewer at the episode with no result launcher. */
    default void startForRange(long titleId, long episodeId) {
        StarterHelper.startForRange(this, titleId, episodeId);
    }

    final class StarterHelper {
        public static void startDefault(StarterProvider provider) {
            provider.openLogin(null);
        }

        /**
         * Passes both arguments straight through as titleId and episodeId, so startForRange(p, 5,
         * 9) opens the viewer for title 5 and episode 9.
         */
        public static void startForRange(StarterProvider provider, long startRangeMillis, long endRangeMillis) {
            provider.openNovelViewer(startRangeMillis, endRangeMillis, null);
        }
    }
}
