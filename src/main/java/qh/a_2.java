/*
 * Only nests interface b; the private constructor means a_2 is never created.
 */
package qh;

/**
 * Holder of the fragment component's lifecycle callbacks.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * The fragment component's lifecycle callbacks, one per fragment lifecycle step; the fragment
     * component implements them.
     */
    public interface b {
        /**
         * No callback takes arguments, so implementers get no Bundle or view through them.
         */
        void onFragmentCreated();

        void onFragmentActivityCreated();

        void onFragmentViewStateRestored();

        void onFragmentStart();

        void onFragmentResume();

        void onFragmentReady();

        void onFragmentVisible();

        void onFragmentHidden();

        void onFragmentRefresh();

        void onFragmentPause();

        /**
         * onFragmentPaused is a separate callback from onFragmentPause; implementers must supply
         * both.
         */
        void onFragmentPaused();

        void onFragmentSaveState();

        void onFragmentStop();

        void onFragmentDestroyView();

        void onFragmentDestroy();

        void onFragmentTeardown();

        void onFragmentDetach();
    }
}
