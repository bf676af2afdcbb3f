/*
 * Adapts an Ncg2Agent.HttpRequestCallback to the HttpRequestJniCallback interface. Each request
 * method forwards to the callback and never lets an NcgHttpRequestException escape. On failure it
 * returns an empty result and records the status code, status message and last error, which the
 * three getters then report. All request methods share these status fields, and the fields keep
 * the values of whichever call last set them.
 */
package com.privofen.ncg2;

import android.util.Log;

import com.privofen.ncg.jni.HttpRequestJniCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

class HttpRequestAdapter extends HttpRequestJniCallback
{
	Ncg2Agent.HttpRequestCallback callback;
	/**
	 * A non-empty successful reply leaves this untouched, so it still holds whatever an earlier
	 * call stored, or 0 before any call.
	 */
	int statusCode;
	String statusMsg = "Unknown";
	String lastErrorMsg = "Unknown";
	
	public HttpRequestAdapter(Ncg2Agent.HttpRequestCallback callback)
	{
		this.callback = callback;
	}
	
	public Ncg2Agent.HttpRequestCallback getCallback()
	{
		return callback;
	}
	@Override
	public String sendRequest(String reqUrl, String data) throws IOException
	{
		try
		{

			String res = callback.sendRequest(reqUrl, data);
			// A null reply is treated as an empty body and then takes the zero-byte branch below.
			if(res == null)
			{
				res = "";
			}
			if(res.length()==0)
			{
				// An empty body counts as success, with 200 and explanatory messages, so callers
				// can tell it apart from a failed request that also returns "".
				statusCode = 200;
				statusMsg = "Server response zero byte.";
				lastErrorMsg = "Request Succeeded. Not Error but 0 byte responsed.";
			}
			return res;	
		}
		catch (Ncg2Agent.NcgHttpRequestException e)
		{
			statusCode = e.getHttpStatusCode();
			statusMsg = e.getHttpStatusMsg();
			lastErrorMsg = e.getLastErrorMsg();

			Log.e("NCG_Agent", "sendRequest() Exception Occured: Http StatusCode : " + statusCode + "Http Status Msg : " + statusMsg
							+ "Last Error Msg : " + lastErrorMsg);

		}
		return "";
	
	}
	@Override
	public int getStatusCode()
	{
		return statusCode;
	}
	@Override
	public String getLastErrorMsg()
	{
		// Null values copied from the exception are mapped to "" here, not when they are stored.
		return lastErrorMsg == null ? "" : lastErrorMsg;
	}
	@Override
	public String getStatusMsg()
	{
		return statusMsg == null ? "" : statusMsg;
	}
	public String sendRequestWithTimeout(String reqUrl, String data, int connectTimeout, int readTimeout) throws IOException
	{
		try
		{
			byte[] res = callback.sendRequest(reqUrl, data, connectTimeout, readTimeout);
			// Reply bytes are decoded as UTF-8, and the zero-length check applies to the decoded
			// string.
			String responseString = new String(res, "UTF-8");
			if(responseString.length()==0)
			{
				statusCode = 200;
				statusMsg = "Server response zero byte.";
				lastErrorMsg = "Request Succeeded. Not Error but 0 byte responsed.";
			}
			return responseString;	
		}
		catch (Ncg2Agent.NcgHttpRequestException e)
		{
			statusCode = e.getHttpStatusCode();
			statusMsg = e.getHttpStatusMsg();
			lastErrorMsg = e.getLastErrorMsg();
			Log.e("NCG_Agent", "sendRequest() Exception Occured: Http StatusCode : " + statusCode + "Http Status Msg : " + statusMsg
							+ "Last Error Msg : " + lastErrorMsg);	
		}
		catch (UnsupportedEncodingException e)
		{
			// -1 marks a local decoding failure rather than an HTTP status.
			statusCode = -1;
			statusMsg = "UnsupportedEncodingException Exception!";
			lastErrorMsg = e.getMessage();
		}
		return "";		
	}
	@Override
	public byte[] sendRequestResponseBytes(String reqUrl, String data) throws IOException
	{
		try
		{
			byte[] res = callback.sendRequestResponseBytes(reqUrl, data);
			// Null is returned as an empty array, the same value returned on failure.
			if(res == null)
				res = new byte[0];
			return res;	
		}
		catch (Ncg2Agent.NcgHttpRequestException e)
		{
			statusCode = e.getHttpStatusCode();
			statusMsg = e.getHttpStatusMsg();
			lastErrorMsg = e.getLastErrorMsg();

			Log.e("NCG_Agent", "sendRequest() Exception Occured: Http StatusCode : " + statusCode + "Http Status Msg : " + statusMsg
							+ "Last Error Msg : " + lastErrorMsg);

		}
		return new byte[0];
	}

}
