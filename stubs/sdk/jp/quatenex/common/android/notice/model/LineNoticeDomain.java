package jp.quatenex.common.android.notice.model;

/** Stand-in for the notice SDK's service domains (not served); a name only, no address. */
public enum LineNoticeDomain {
    LINE3RD
}
