/*
 * Produces a per-device identifier string by trying several sources in turn. On API level 29 and
 * up it first asks MediaDrm for a device unique ID on a worker thread, waits at most three
 * seconds, and Base64-encodes the bytes. Below 29 it hashes the telephony device ID instead. When
 * the chosen source gives null, it tries a name-based UUID of the Wi-Fi MAC address, then of
 * ANDROID_ID, and finally a random UUID. The worker thread passes its result code back through the
 * returnCode field and its value through a ValueHolder.
 */
package com.privofen.ncg2;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.UUID;

public class DeviceManagerEx
{
	private static final String TAG = "NCG_DeviceManagerEx";

	private static final String WIDEVINE_SECURITY_LEVEL_1     = "L1";
	private static final String WIDEVINE_SECURITY_LEVEL_3     = "L3";
	private static final String SECURITY_LEVEL_PROPERTY       = "securityLevel";

	/**
	 * Result codes of getWidevineUUID. Only WIDEVINE_SUCCESS means the holder was filled; every
	 * other code sends getDeviceIdDirectly into its fallback chain.
	 */
	final static int            WIDEVINE_SUCCESS              = 0;
	final static int            WIDEVINE_UNSUPPORTED          = 1;     // error : widevine not support
	final static int            WIDEVINE_TIMEOUT              = 2;     // error : widevine timeout
	final static int            WIDEVINE_CRYPTO_SUPPORTED     = 3;     // currently return crypto supported
	final static int            WIDEVINE_NOT_SUPPORT_L1       = 4;     // error : Not support L1
	final static int            WIDEVINE_ERROR_UNKNOWN        = 15;

	Context mContext;
	/**
	 * Written by the worker thread in getWidevineUUID and read by the caller after the join,
	 * unless the timeout branch overwrites it.
	 */
	private int returnCode;

    public DeviceManagerEx(Context context)
    {
        mContext = context;
    }

    /**
     * Turns a null from getDeviceIdDirectly into a RuntimeException, so callers get either a
     * non-null ID or an exception.
     */
    public String getDeviceID() {
    	Log.d(TAG,"[getDeviceID] getDeviceIdDirectly() ++");
		String x = getDeviceIdDirectly();
    	Log.d(TAG,"[getDeviceID] getDeviceIdDirectly() --");
		if( x == null )
		{
			Log.d(TAG,"[getDeviceID] getDeviceIdDirectly() cannot get deviceid");
			throw new RuntimeException("Cannot get DeviceID");
		}

    	Log.d(TAG,"[getDeviceID] return : " + x);
		return x;
    }

    public String getDeviceIdDirectly() {
        String deviceid = null;
        // From API 29 the telephony source is skipped entirely. A non-success code or any
        // exception from the MediaDrm lookup, which the empty catch swallows, leaves deviceid
        // null, so the Wi-Fi, ANDROID_ID and random fallbacks below run.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q) {//29
            ValueHolder<String> widevineUUID = new ValueHolder<String>();

            int rcode = 0;
            try {
                rcode = getWidevineUUID(widevineUUID);

                if (rcode == this.WIDEVINE_SUCCESS) {
                    deviceid = widevineUUID.getValue();
                    return deviceid;//ok
                }

                Log.d(TAG, "[getDeviceIdDirectly] getWidevineUUID() return code : " + rcode);
            } catch (Exception _ex) {
            }
        } else {
            deviceid = getDeviceIdOfTelephony();
        }

        // fall back to Wi-Fi MAC, then ANDROID_ID, then a random UUID
        if (deviceid == null) {
            deviceid = getDeviceIdOfWifi();
            if (deviceid == null) {
                deviceid = getDeviceIdOfAndroidID();
                if (deviceid == null) {
                    deviceid = UUID.randomUUID().toString();
                }

            }
        }
        return deviceid;
    }

    /**
     * Hashes the UTF-8 bytes of ANDROID_ID with UUID.nameUUIDFromBytes (MD5, version 3), so the
     * same ANDROID_ID always yields the same 36-character string. Returns null when the setting is
     * absent or equals the excluded constant.
     */
    public String getDeviceIdOfAndroidID() {
        String uniquePseudoID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(uniquePseudoID == null) return null;
        if("9774d56d682e549c".equals(uniquePseudoID) == true) return null;

        try
        {
            return UUID.nameUUIDFromBytes(uniquePseudoID.getBytes("utf8")).toString();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Applies the same name-based UUID hashing to TelephonyManager.getDeviceId. A
     * SecurityException is rethrown, so getDeviceIdDirectly stops there instead of moving on to
     * the Wi-Fi source.
     */
    public String getDeviceIdOfTelephony() {

        try {
            TelephonyManager phoneMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

            String uniquePseudoID = phoneMgr.getDeviceId();
            if(uniquePseudoID == null) return null;
            if("000000000000000".equals(uniquePseudoID) == true) return null;

            try {
                return UUID.nameUUIDFromBytes(uniquePseudoID.getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;
        } catch(SecurityException con){
            throw con;
        }
    }

    /**
     * Hashes the MAC address from the current Wi-Fi connection info into a name-based UUID.
     * Returns null when no WifiManager is available or when hashing throws.
     */
    public String getDeviceIdOfWifi() {
        WifiManager mng = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if(mng == null) return null;

        WifiInfo info = mng.getConnectionInfo();
        String btmac = info.getMacAddress();
        btmac.replace("-","");

        try {
            return UUID.nameUUIDFromBytes(btmac.getBytes("utf8")).toString();
        } catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Spaces become underscores, e.g. a model "A B 1" is returned as "A_B_1".
     */
    public final String getDeviceModel() {
        return Build.MODEL.replace(" ","_");
    }

    /**
     * Runs the MediaDrm query on a new thread and joins for at most 3000 ms. If the thread is
     * still alive afterwards, the result is WIDEVINE_TIMEOUT and the thread is interrupted. data
     * is written only on the L1 path, which is also the only path that reports WIDEVINE_SUCCESS.
     */
    public int getWidevineUUID( final ValueHolder<String> data ) {
    	returnCode = WIDEVINE_ERROR_UNKNOWN;
		Thread thread = new Thread() {
		    @Override
		    public void run() {
		    	try {
		    		returnCode = WIDEVINE_ERROR_UNKNOWN;
					UUID uuid = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
					if( android.media.MediaDrm.isCryptoSchemeSupported(uuid) ) 
					{
						// Records progress, so that if a later step throws an unchecked exception
						// the code returned still shows the scheme was supported.
						returnCode = WIDEVINE_CRYPTO_SUPPORTED;
						MediaDrm wv = new MediaDrm(uuid);
						String security_level = wv.getPropertyString(SECURITY_LEVEL_PROPERTY);
						
						Log.d(TAG, "Secure Property : " + security_level);
						// Any level other than exactly "L1", including "L3" or null, gives
						// WIDEVINE_NOT_SUPPORT_L1 and no ID.
						if(!WIDEVINE_SECURITY_LEVEL_1.equals(security_level)){
							returnCode = WIDEVINE_NOT_SUPPORT_L1;
						} else {
							returnCode = WIDEVINE_SUCCESS;
							byte[] widevineUUID = wv.getPropertyByteArray("deviceUniqueId");
							data.setValue(Base64.getEncoder().encodeToString(widevineUUID));
						}
						// Releases the MediaDrm instance on both the L1 and the non-L1 paths.
						wv.close();
					}
					else {
						returnCode = WIDEVINE_UNSUPPORTED;
					}
				} catch (UnsupportedSchemeException e) {
					returnCode = WIDEVINE_UNSUPPORTED;
				}
		    }
		};
		thread.start();
		try {
			thread.join(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Also reached after an interrupted join; the liveness check alone decides between the
		// worker's code and WIDEVINE_TIMEOUT.
		if(thread.isAlive()) {
			returnCode = WIDEVINE_TIMEOUT;
			thread.interrupt();
		}

		Log.d(TAG,"errorCode: " + returnCode);
        return returnCode;
    }

    /**
     * Mutable out-parameter that lets getWidevineUUID return a string beside its int code.
     * toString needs a value to have been set first.
     */
    public class ValueHolder<T>
    {
    	private T value;
    	public T getValue() { return this.value; }
    	public void setValue(T value) { this.value = value; }
    	@Override public String toString() { return value.toString(); }
    }
}
