/*
 * Pass-through device-ID encryptor: encrypt and decrypt return their input unchanged, and it
 * always reports itself available.
 */
package com.privofen.ncg2;

class PlainDeviceIdEncryptor extends DeviceIdEncryptor
{

	@Override
	public String decrypt(String encryptedDeviceId)
	{
		return encryptedDeviceId;
	}

	@Override
	public boolean isAvailable()
	{
		return true;
	}

	@Override
	public String encrypt(String plainDeviceId)
	{
		return plainDeviceId;
	}

}
