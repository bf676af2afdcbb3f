/*
 * Keeps the device id in private shared preferences, next to a flag that says whether the stored
 * text is encrypted. getDeviceID checks what is stored and then returns the text as it is,
 * decrypts it, or falls back to the parent's id. Each of the two store methods writes the id and
 * the flag together.
 */
package com.privofen.ncg2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device id the agent keeps between runs: stored encrypted through {@link DeviceIdEncryptor}
 * where the device offers it, or in plain form when the caller asks for that.
 */
public class DeviceManager extends DeviceManagerEx
{
	private static final String PREFERENCES = "ncg2_device";
	private static final String KEY_DEVICE_ID = "device_id";
	private static final String KEY_ENCRYPTED = "device_id_encrypted";

	public DeviceManager(Context context)
	{
		super(context);
	}

	private SharedPreferences preferences()
	{
		// The same private file is used for every read and write, so all the methods here see one
		// shared pair of keys.
		return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public boolean isDeviceIdStored()
	{
		// True once either store method has run, whichever value the encryption flag holds.
		return preferences().contains(KEY_DEVICE_ID);
	}

	/** The stored id, or the hardware id when none is stored yet. */
	@Override
	public String getDeviceID()
	{
		String stored = preferences().getString(KEY_DEVICE_ID, null);
		// When nothing is stored, the parent's id is returned; it is not saved here.
		if (stored == null) return super.getDeviceID();
		// A missing flag reads as false, so an id stored in plain form is returned as it is.
		if (!preferences().getBoolean(KEY_ENCRYPTED, false)) return stored;
		DeviceIdEncryptor encryptor = DeviceIdEncryptor.create(mContext.getApplicationContext());
		// An encrypted id with no encryptor on the device fails with an exception rather than
		// returning the encrypted text.
		if (!encryptor.isAvailable()) throw new Ncg2CryptoException("No device id encryptor");
		return encryptor.decrypt(stored);
	}

	public void storeDeviceID(String deviceId)
	{
		DeviceIdEncryptor encryptor = DeviceIdEncryptor.create(mContext.getApplicationContext());
		// The check comes before any write, so a failure leaves the previously stored value in
		// place.
		if (!encryptor.isAvailable()) throw new Ncg2CryptoException("No device id encryptor");
		// A single editor writes the id and the flag together. apply writes to disk in the
		// background, but later reads in this process already see the new values.
		preferences().edit().putString(KEY_DEVICE_ID, encryptor.encrypt(deviceId)).putBoolean(KEY_ENCRYPTED, true).apply();
	}

	public void storeDeviceIDWithoutEncrypt(String deviceId)
	{
		preferences().edit().putString(KEY_DEVICE_ID, deviceId).putBoolean(KEY_ENCRYPTED, false).apply();
	}
}
