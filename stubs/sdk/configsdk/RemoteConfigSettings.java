/*
 * Stand-in for Firebase Remote Config's settings (firebase-config is not served): the minimum
 * fetch interval the app sets.
 */
package configsdk;

public class RemoteConfigSettings {
    public final long minimumFetchInterval;

    public RemoteConfigSettings(Builder builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        long minimumFetchInterval = 43200L;

        /**
         * Keeps a negative interval; Firebase's builder throws on one.
         */
        public Builder setMinimumFetchInterval(long seconds) {
            this.minimumFetchInterval = seconds;
            return this;
        }
    }
}
