package com.privofen.ncg.jni;

import java.io.IOException;

public abstract class HttpRequestJniCallback
{
	/**
	 * sendRequest has no static entry point in this class; only the byte-array variant is
	 * forwarded to native callers.
	 */
	public abstract String sendRequest(String url, String token) throws IOException;
	public abstract byte[] sendRequestResponseBytes(String url, String token) throws IOException;
	
	public abstract int getStatusCode();
	public abstract String getStatusMsg();
	public abstract String getLastErrorMsg();
	
	/**
	 * One shared slot read by every static entry point below. Assign it before native code calls
	 * them, or each call throws NullPointerException.
	 */
	public static HttpRequestJniCallback mRegisteredCallback = null;
	
	// Static entry point forwarding to the registered callback
	public static byte[] sendRequestResponseBytesStatic(String url, String token) throws IOException
	{
		return mRegisteredCallback.sendRequestResponseBytes(url, token);
	}
	
	// Static entry point forwarding to the registered callback
	public static int getStatusCodeStatic()
	{
		return mRegisteredCallback.getStatusCode();
	}

	// Static entry point forwarding to the registered callback
	public static String getStatusMsgStatic()
	{
		return mRegisteredCallback.getStatusMsg();
	}
	
	// Static entry point forwarding to the registered callback
	public static String getLastErrorMsgStatic()
	{
		return mRegisteredCallback.getLastErrorMsg();
	}
}
