package com.gardarix.yonder.navigation;

public interface StarterProvider {

    final class StarterHelper {
        /**
         * Throws ClassCastException if the provider is not also an ActivityStarter.
         */
        public static void startDefault(StarterProvider provider) {
            ((ActivityStarter) provider).openLogin(null);
        }

        /**
         * Both range bounds pass through unchanged; no ordering between them is checked here.
         */
        public static void startForRange(StarterProvider provider, long startRangeMillis, long endRangeMillis) {
            ((ActivityStarter) provider).openNovelViewer(startRangeMillis, endRangeMillis, null);
        }
    }
}
