/*
 * Holds one shared instance that connects an HDMI state source to a local-web-server listener.
 * start registers the internal state callback with NcgAgent. When that callback fires while
 * hdmiConnected is set, it notifies the listener and clears the local web server's playback URLs.
 * setConnected sets that flag and every callback clears it, so each setting produces at most one
 * notification.
 */
package com.privofen.ncg2;

import android.content.Context;
import android.util.Log;

import com.privofen.ncg.jni.OnNcgLocalWebServerListener;
import com.privofen.ncg2.hdmi.NcgAgent;
import com.privofen.ncg2.hdmi.StateListener;

class HdmiConnectionManager
{
	private static HdmiConnectionManager instance = new HdmiConnectionManager();
	private OnNcgLocalWebServerListener listener;
	private boolean hdmiConnected = false;
	private Ncg2AgentImpl platformService = Ncg2AgentImpl.getInstance();

	private StateListener hdmiListener = new StateListener()
	{

		@Override
		public void onStateChanged(boolean isConnected)
		{
			Log.d("TAG", "OnHdmiConnectionListener() ++ : isConnected : " + isConnected);
			// Both the incoming state and the flag must be true, and setListener must have been
			// called before this point is reached.
			if (isConnected && hdmiConnected)
			{
				listener.onNotification(1003, "Hdmi Detected");
				platformService.getLocalWebServer().clearPlaybackUrls();
			}

			hdmiConnected = false;
			Log.d("TAG", "OnHdmiConnectionListener() --");
		}
	};

	private HdmiConnectionManager()
	{
	}

	public static HdmiConnectionManager getInstance()
	{
		return instance;
	}

	public void start(Context context)
	{
		NcgAgent.getInstance().init(context);
		NcgAgent.getInstance().setStateListener(hdmiListener);
	}

	public void stop()
	{
		NcgAgent.getInstance().stop();
	}

	public void setListener(OnNcgLocalWebServerListener listener)
	{
		this.listener = listener;
	}

	public void setConnected(boolean flag)
	{
		this.hdmiConnected = flag;
	}

	public boolean isConnected()
	{
		return this.hdmiConnected;
	}

}
