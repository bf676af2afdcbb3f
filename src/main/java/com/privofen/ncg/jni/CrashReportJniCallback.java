package com.privofen.ncg.jni;

public abstract class CrashReportJniCallback
{
	public abstract void onLog(String exception);
	public abstract void onLogHandling(String message);
	
	/**
	 * Must be assigned before native code calls either static entry point below; while it is null,
	 * both throw NullPointerException.
	 */
	public static CrashReportJniCallback mRegisteredCallback = null;
	
	// Static entry point forwarding to the registered callback
	public static void onLogCallback(String exception)
	{
		mRegisteredCallback.onLog(exception);
	}
	
	// Static entry point forwarding to the registered callback
	public static void onLogHandlingCallback(String message) 
	{
		mRegisteredCallback.onLogHandling(message);
	}
}
