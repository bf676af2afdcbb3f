/*
 * Produces the current UTC time as a "yyyy-MM-ddTHH:mm:ssZ" string. getCurrentTimeInGMT first
 * checks for a connected network. If one exists, it queries a fixed list of time servers over the
 * Time Protocol on port 37 and formats the reply. If there is no network or every server fails, it
 * formats the device clock instead. Both paths give the same format, so only the log shows which
 * source was used.
 */
package com.privofen.ncg2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.TimeZone;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * network time checker<br>
 * time client : time server(time.bora.net) network time check process<br>
 * 
 */
class TimeChecker
{
	/**
	 * Used only to reach the connectivity service.
	 */
	private Context context;

	/**
	 * TimeChacker class-having constructor
	 * 
	 * @param context
	 *            - activity or app context
	 */
	public TimeChecker(Context context)
	{
		this.context = context;
	}

	/**
	 * @return - Status information of network<br>
	 *         if network status is offline, return -1<br>
	 *         else return ConnectivityManager.TYPE_XXX (0,1,6,7,8...)<br>
	 */
	private int getConnectedNetworkType()
	{
		final ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo[] allNetworkInfo = connManager.getAllNetworkInfo();
		// The first network that is connected or still connecting is chosen, so a network that is
		// still connecting already counts as available.
		for (NetworkInfo networkInfo : allNetworkInfo)
		{
			if (networkInfo.isConnectedOrConnecting())
			{
				return networkInfo.getType();
			}
		}

		return -1;
	}

	/**
	 * time client : time server network time check process <br>
	 * time servers, tried in order<br>
	 * time.bora.net / time.ewha.net / time.korserve.net / time.nuri.net<br>
	 * 
	 * @return time check result (seconds since 1970-01-01)
	 * @throws IOException
	 *             if no time server answered
	 */
	private long fetchNetworkTime() throws IOException
	{
		// time servers
		String ntpTimeServers[] = { "time.bora.net", "time.ewha.net", "time.korserve.net", "time.nuri.net" };

		// Servers are tried in order, and any I/O error, including a timeout, moves on to the next
		// server.
		for (int serverCount = 0; serverCount < ntpTimeServers.length; ++serverCount)
		{
			try
			{
				// (sec 1900:01:01 ~ 1970:01:01)
				long offsetTime = 2208988800L;

				// time check result initialize
				long time = 0;

				// port number(time service:37)
				InetSocketAddress socketAddr = new InetSocketAddress(ntpTimeServers[serverCount], 37);

				Socket client = new Socket();
				// Connect and read are each limited to 1000 ms, so each server costs at most about
				// two seconds once its name has been resolved.
				client.setSoTimeout(1000);
				client.connect(socketAddr, 1000);

				// server time check result(byte array)
				byte response[] = new byte[8];

				// read from time server
				BufferedInputStream in = new BufferedInputStream(client.getInputStream());
				int responseSize = in.read(response);
				in.close();
				client.close();

				// big-endian bytes to seconds
				for (int i = 0; i < responseSize; ++i)
				{
					// The bytes are big-endian: four bytes b0..b3 combine to b0<<24 | b1<<16 |
					// b2<<8 | b3, using only as many bytes as the single read returned.
					time = time | ((long) (response[i] & 0xff) << (8 * (responseSize - 1 - i)));
				}

				// The protocol counts seconds from 1900, and subtracting the offset gives Unix
				// seconds; for example, a reply of 2208988860 becomes 60, one minute past the Unix
				// epoch.
				return (time - offsetTime);

			}
			catch (UnknownHostException e)
			{
				e.printStackTrace();
				continue;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				continue;
			}
		}


		// Reached only after every server has failed.
		throw new IOException("Cannot get network time.");
	}

	/**
	 * check current time online if network is available, else by device time<br>
	 * (offline check is device system time, online(network packet) check is time server packet)
	 * 
	 * @return - current time check by GMT std (yyyy-MM-ddTHH:mm:ssZ)
	 */
	@SuppressWarnings("null")
	public String getCurrentTimeInGMT()
	{

		String currTime = null;

		if (isNetworkAvailable())
		{
			try
			{

				currTime = getNetworkTimeInGMT();
				Log.d("NCG_Agent", "[getCurrentTimeInGMT] Current time has been checked by online : " + currTime);
			}
			catch (IOException e)
			{
				// If a network is present but every server fails, the method falls back to the
				// device clock rather than failing.
				currTime = getDeviceTimeInGMT();
				Log.d("NCG_Agent", "[getCurrentTimeInGMT] Failed to get current time from time server.");
				Log.d("NCG_Agent", "[getCurrentTimeInGMT] Current time has been checked by offline: " + currTime);
			}
		}
		else
		{
			currTime = getDeviceTimeInGMT();
			Log.d("NCG_Agent", "[getCurrentTimeInGMT] Current time has been checked by offline: " + currTime);
		}

		if (currTime == null || currTime.length() == 0)
			throw new RuntimeException("Failed to check the current time.");

		return currTime;

	}

	/**
	 * 
	 * @return currnet device time by GMT based
	 */
	public String getDeviceTimeInGMT()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		// Formatting in GMT makes the result independent of the device's own time zone.
		sdf.setTimeZone(TimeZone.getTimeZone("gmt"));

		return sdf.format(new Date());

	}

	/**
	 * network time by GMT format
	 * 
	 * @return network time check by GMT std
	 * @throws IOException
	 */
	public String getNetworkTimeInGMT() throws IOException
	{
		long timestamp = fetchNetworkTime();

		Calendar cal = Calendar.getInstance();
		// network time second to millisecond
		cal.setTimeInMillis(timestamp * 1000L);
		// Fields are read in GMT, matching the device-time path.
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));

		// Calendar.MONTH is zero-based, hence the +1.
		return String.format("%04d-%02d-%02dT%02d:%02d:%02dZ", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1),
						cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
						cal.get(Calendar.SECOND));
	}

	/**
	 * network status result(online, offline) check
	 * 
	 * @return if network status is online, true<br>
	 *         else(offline), false
	 */
	public boolean isNetworkAvailable()
	{
		// Availability means only that some network reports connected or connecting, not that the
		// time servers are reachable.
		if (getConnectedNetworkType() == -1)
			return false;
		else
			return true;
	}
}
