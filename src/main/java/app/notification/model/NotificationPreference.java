/*
 * Immutable set of three notification switches that is compared, hashed and printed by value
 * across all three flags.
 */
package app.notification.model;

public final class NotificationPreference {
    public final boolean subscribedTitleUpdateEnabled;
    public final boolean dailyUnlockEnabled;
    public final boolean eventNoticeEnabled;

    /**
     * Parameter order is event notice, subscribed title update, daily unlock, which differs from
     * the field declaration order, so positional callers must follow the constructor.
     */
    public NotificationPreference(boolean eventNoticeEnabled, boolean subscribedTitleUpdateEnabled, boolean dailyUnlockEnabled) {
        this.eventNoticeEnabled = eventNoticeEnabled;
        this.subscribedTitleUpdateEnabled = subscribedTitleUpdateEnabled;
        this.dailyUnlockEnabled = dailyUnlockEnabled;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof NotificationPreference)) {
            return false;
        }
        NotificationPreference that = (NotificationPreference)object;
        if(this.eventNoticeEnabled != that.eventNoticeEnabled) {
            return false;
        }
        if(this.subscribedTitleUpdateEnabled != that.subscribedTitleUpdateEnabled) {
            return false;
        }
        if(this.dailyUnlockEnabled != that.dailyUnlockEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 1 or 0 and is combined as (event*31+subscribed)*31+daily; with event
        // on, subscribed off and daily on this gives (31+0)*31+1 = 962, and the eight possible
        // combinations all hash to distinct values from 0 to 993.
        return ((((this.eventNoticeEnabled ? 1 : 0) * 31) + (this.subscribedTitleUpdateEnabled ? 1 : 0)) * 31) + (this.dailyUnlockEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        // For example, this prints NotificationPreference(eventNoticeEnabled=true,
        // subscribedTitleUpdateEnabled=false, dailyUnlockEnabled=true).
        StringBuilder sb = new StringBuilder("NotificationPreference(eventNoticeEnabled=");
        sb.append(this.eventNoticeEnabled);
        sb.append(", subscribedTitleUpdateEnabled=");
        sb.append(this.subscribedTitleUpdateEnabled);
        sb.append(", dailyUnlockEnabled=");
        sb.append(this.dailyUnlockEnabled);
        sb.append(')');
        return sb.toString();
    }
}
