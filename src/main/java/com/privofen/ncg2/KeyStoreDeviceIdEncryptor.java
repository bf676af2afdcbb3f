/*
 * Protects device-ID strings with an RSA key pair held under one alias in a Java KeyStore.
 * initialize opens the store, then keeps an existing key pair or creates a new one. encrypt uses
 * the certificate's public key and returns Base64 text, and decrypt reverses this with the private
 * key. keyStore stays null until initialize runs, so the other methods depend on that call coming
 * first. Failures in encrypt and decrypt surface as Ncg2CryptoException, while isAvailable,
 * createKeyPair and initialize report failure as false.
 */
package com.privofen.ncg2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

@SuppressLint("NewApi")
class KeyStoreDeviceIdEncryptor extends DeviceIdEncryptor
{
	private KeyStore keyStore;
	private Context context;
	/**
	 * The store type chooses the branch in createKeyPair; with "AndroidKeyStore" the platform
	 * generates and keeps the key material inside the store.
	 */
	private String keyStoreType = "AndroidKeyStore";
	/**
	 * Both the private key and its certificate are looked up under this alias. If the alias
	 * changes, the old pair is no longer found and a new one is created, so IDs encrypted earlier
	 * can no longer be decrypted.
	 */
	private String keyAlias = "Inka_NCG_Device_ID";

	/*
	 * (non-Javadoc)
	 * @see com.privofen.ncg2.DeviceIdEncryptor#decrypt(java.lang.String)
	 */
	@Override
	public String decrypt(String deviceID)
	{
		try
		{
			Log.d("DeviceIdEncryptor", "[decryptDeviceId] deviceID : " + deviceID);
			// Entries are read without a password.
			PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);

			// The input must be the Base64 output of encrypt under this same key pair; anything
			// else fails in decode or doFinal and is rethrown wrapped.
			byte[] encrypted = Base64Encoder.decode(deviceID);
			Log.d("DeviceIdEncryptor", "[decryptDeviceId] decoded : " + encrypted.length);

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte[] decrypted = cipher.doFinal(encrypted);
			Log.d("DeviceIdEncryptor", "[decryptDeviceId] decryptedData : " + encrypted.length);

			// Bytes become a String in the platform default charset, the same charset encrypt uses
			// in getBytes, so a round trip gives back the original text.
			String originalString = new String(decrypted);
			Log.d("DeviceIdEncryptor", "[decryptDeviceId] decryptedString length : " + originalString.length());

			return originalString;

		}
		catch (NoSuchAlgorithmException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (UnrecoverableEntryException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (KeyStoreException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (NoSuchPaddingException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (InvalidKeyException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (IllegalBlockSizeException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (BadPaddingException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (Exception e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.privofen.ncg2.DeviceIdEncryptor#isAvailable()
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean isAvailable()
	{
		try
		{
			boolean is_key = false;
			boolean is_cert = false;

			PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
			is_key = (privateKey != null);

			if (is_key)
			{
				// This is checked only once a private key exists. If the certificate is missing,
				// getCertificate returns null, the resulting NullPointerException is caught below,
				// and the method returns false.
				is_cert = keyStore.getCertificate(keyAlias).getPublicKey() != null;
			}

			return is_key && is_cert;

		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnrecoverableEntryException e)
		{
			e.printStackTrace();
		}
		catch (KeyStoreException e)
		{
			e.printStackTrace();
		}
		// Non KeyStore create issue exception
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.privofen.ncg2.DeviceIdEncryptor#encrypt(java.lang.String)
	 */
	@SuppressLint("NewApi")
	@Override
	public String encrypt(String plainDeviceId)
	{
		try
		{
			// Encryption needs only the public key from the stored certificate, not the private
			// key.
			PublicKey publicKey = keyStore.getCertificate(keyAlias).getPublicKey();

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			// PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, for
			// example 117 bytes for a 1024-bit key; a longer ID fails in doFinal.
			byte[] result = cipher.doFinal(plainDeviceId.getBytes());
			return Base64Encoder.encode(result);

		}
		catch (NoSuchAlgorithmException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (KeyStoreException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (NoSuchPaddingException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (InvalidKeyException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (IllegalBlockSizeException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		catch (BadPaddingException e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
		// Non KeyStore create issue exception
		catch (Exception e)
		{
			throw rethrowUnchecked(new Ncg2CryptoException(e));
		}
	}

	/**
	 * Create a new PrivateKey/Certificate pair
	 * @return true if success, else false
	 */
	public boolean createKeyPair()
	{
		try
		{
			// Create a start and end time using a Calendar object.
			Calendar calendar = Calendar.getInstance();
			// The validity period runs from now to the same moment ten years later.
			Date notBefore = calendar.getTime();
			calendar.add(Calendar.YEAR, 10);
			Date notAfter = calendar.getTime();

			// keystore type is AndroidKeyStore
			if (keyStoreType.compareTo("AndroidKeyStore") == 0)
			{
				KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", keyStoreType);
				// The serial number and subject are fixed. The platform generates the pair and
				// stores it under keyAlias itself, so the returned KeyPair does not need to be
				// kept.
				keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias(keyAlias).setStartDate(
								notBefore).setEndDate(notAfter).setSerialNumber(BigInteger.valueOf(1)).setSubject(
								new X500Principal("CN=test1")).build());

				keyPairGenerator.generateKeyPair();
			}
			// any other keystore type
			else
			{
				String PublicCert = "-----BEGIN CERTIFICATE-----\n"
								+ "MIICZTCCAdICBQL3AAC2MA0GCSqGSIb3DQEBAgUAMF8xCzAJBgNVBAYTAlVTMSAw\n"
								+ "HgYDVQQKExdSU0EgRGF0YSBTZWN1cml0eSwgSW5jLjEuMCwGA1UECxMlU2VjdXJl\n"
								+ "IFNlcnZlciBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTAeFw05NzAyMjAwMDAwMDBa\n"
								+ "Fw05ODAyMjAyMzU5NTlaMIGWMQswCQYDVQQGEwJVUzETMBEGA1UECBMKQ2FsaWZv\n"
								+ "cm5pYTESMBAGA1UEBxMJUGFsbyBBbHRvMR8wHQYDVQQKExZTdW4gTWljcm9zeXN0\n"
								+ "ZW1zLCBJbmMuMSEwHwYDVQQLExhUZXN0IGFuZCBFdmFsdWF0aW9uIE9ubHkxGjAY\n"
								+ "BgNVBAMTEWFyZ29uLmVuZy5zdW4uY29tMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCB\n"
								+ "iQKBgQCofmdY+PiUWN01FOzEewf+GaG+lFf132UpzATmYJkA4AEA/juW7jSi+LJk\n"
								+ "wJKi5GO4RyZoyimAL/5yIWDV6l1KlvxyKslr0REhMBaD/3Z3EsLTTEf5gVrQS6sT\n"
								+ "WMoSZAyzB39kFfsB6oUXNtV8+UKKxSxKbxvhQn267PeCz5VX2QIDAQABMA0GCSqG\n"
								+ "SIb3DQEBAgUAA34AXl3at6luiV/7I9MN5CXYoPJYI8Bcdc1hBagJvTMcmlqL2uOZ\n"
								+ "H9T5hNMEL9Tk6aI7yZPXcw/xI2K6pOR/FrMp0UwJmdxX7ljV6ZtUZf7pY492UqwC\n"
								+ "1777XQ9UEZyrKJvF5ntleeO0ayBqLGVKCWzWZX9YsXCpv47FNLZbupE=\n"
								+ "-----END CERTIFICATE-----\n";

				// Other store types get a software-generated 1024-bit pair. It is stored together
				// with the certificate decoded from the embedded PEM text, because setKeyEntry
				// needs a certificate chain for a private key.
				KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
				keyPairGenerator.initialize(1024);
				KeyPair keyPair = keyPairGenerator.generateKeyPair();

				ByteArrayInputStream is = new ByteArrayInputStream(PublicCert.getBytes());
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				Certificate cert = cf.generateCertificate(is);

				keyStore.setKeyEntry(keyAlias, keyPair.getPrivate(), null, new Certificate[] { cert });

			}

			return true;

		}
		catch (Exception e)
		{
			// Any failure, including an unparsable certificate or a refused key entry, is reported
			// as false instead of being thrown.
			return false;
		}
	}

	/**
	 * Initialize KeyStore
	 * @param context - context used for key pair generation
	 * @return true if a usable key pair exists or was created, else false
	 */
	public boolean initialize(Context context)
	{
		this.context = context;

		try
		{
			this.keyStore = createKeyStore(keyStoreType);
			if (keyStore == null)
				return false;

			// A store must be loaded before any entry can be read; null means no input stream and
			// no password.
			keyStore.load(null);

			// Because of short-circuiting, a new pair is created only when no usable pair exists,
			// so a pair from an earlier run is reused and previously encrypted IDs stay
			// decryptable.
			if (isAvailable() || createKeyPair())
			{
				return true;
			}

		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (CertificateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Non KeyStore create issue exception
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	public KeyStore createKeyStore(String type)
	{
		try
		{
			// An unknown type yields null, which initialize treats as failure.
			return KeyStore.getInstance(type);
		}
		catch (KeyStoreException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	// Throws the given exception without declaring it in the method signature
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The unchecked cast is erased at run time, so the given Throwable is thrown as it is,
		// checked or not. The RuntimeException return type lets callers write throw so the
		// compiler sees that the branch ends.
		throw (T) thrown;
	}
}
