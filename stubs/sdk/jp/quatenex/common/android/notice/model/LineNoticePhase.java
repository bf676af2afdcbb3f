package jp.quatenex.common.android.notice.model;

/** Stand-in for the notice SDK's phases (not served); a name only, no address. */
public enum LineNoticePhase {
    BETA,
    REAL;

    /** The phase of this name, or REAL for an unknown name. */
    public static LineNoticePhase safetyValueOf(String name) {
        for (LineNoticePhase phase : values()) {
            if (phase.name().equals(name)) {
                return phase;
            }
        }
        return REAL;
    }
}
