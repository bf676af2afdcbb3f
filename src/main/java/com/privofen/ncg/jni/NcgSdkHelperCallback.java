package com.privofen.ncg.jni;

/** The object the agent hands to the core for calls back into the SDK; the core calls none of it here. */
public class NcgSdkHelperCallback {
}
