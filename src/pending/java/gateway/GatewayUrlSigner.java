/*
 * Signs request URLs: it lazily loads a shared MAC from a key properties file, computes it over
 * the first 255 characters of the URL followed by the current millisecond timestamp, encodes the
 * digest in three-byte groups with a 64-character alphabet, URL-encodes the result and appends the
 * timestamp and encoded MAC as two query parameters. The MAC is created under a lock, and each
 * doFinal call synchronizes on the shared instance.
 */
package gateway;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.text.input.t_2;

import com.naver.api.util.Type;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.concurrent.Executors;

import javax.crypto.Mac;

public final class GatewayUrlSigner {
	@Nullable public static Mac macInstance;
	public static final Object macLock = new Object();

	/**
	 * Appends the timestamp and the URL encoded Base64 MAC of the url and the timestamp to the url.
	 */
	@NonNull
	public static String signRequestUrl(@NonNull String url) throws UnsupportedEncodingException {
		// Fast check without the lock; initMac repeats it under the lock.
		if (macInstance == null) {
			initMac(Type.FILE, "/NHNAPIGatewayKey.properties");
		}

		final Mac mac = macInstance;
		final long timestamp = Calendar.getInstance().getTimeInMillis() + 0L;

		// Example: a 300-character URL contributes only its first 255 characters, followed
		// directly by the timestamp digits.
		final String message = url.substring(0, Math.min(255, url.length())) + timestamp;
		final byte[] digest;
		synchronized (mac) {
			// A Mac keeps state between calls, so concurrent doFinal calls on the one shared
			// instance must be serialized.
			digest = mac.doFinal(message.getBytes());
		}

		final int length = digest.length;
		final int fullGroups = length / 3;
		final int remainder = length - fullGroups * 3;
		// Capacity is four characters per started three-byte group; a 32-byte digest gives (32 +
		// 2) / 3 * 4 = 44.
		final StringBuffer encoded = new StringBuffer((length + 2) / 3 * 4);
		final char[] alphabet = t_2.a;

		// Base64 encoding of the digest
		int offset = 0;
		for (int group = 0; group < fullGroups; ++group) {
			int first = digest[offset++] & 255;
			int second = digest[offset++] & 255;
			int third = digest[offset++] & 255;
			encoded.append(alphabet[first >> 2]);
			// Bits are regrouped six at a time: the low 2 bits of the first byte join the high 4
			// of the second, then the low 4 of the second join the high 2 of the third.
			encoded.append(alphabet[first << 4 & 63 | second >> 4]);
			encoded.append(alphabet[second << 2 & 63 | third >> 6]);
			encoded.append(alphabet[third & 63]);
		}

		// Example: a 32-byte digest has 10 full groups and remainder 2, giving three more
		// characters and one padding character.
		if (remainder != 0) {
			int first = digest[offset] & 255;
			encoded.append(alphabet[first >> 2]);
			if (remainder == 1) {
				encoded.append(alphabet[first << 4 & 63]);
				encoded.append("==");
			} else {
				int second = digest[offset + 1] & 255;
				encoded.append(alphabet[first << 4 & 63 | second >> 4]);
				encoded.append(alphabet[second << 2 & 63]);
				encoded.append('=');
			}
		}

		// URL encoding keeps the appended '=' padding and other alphabet characters from clashing
		// with query syntax.
		final String encodedMac = URLEncoder.encode(encoded.toString(), "utf-8");
		boolean contains = url.contains("?");

		// Uses & when the URL already has a query string and ? otherwise; the timestamp sent is
		// the same one that was signed.
		return url + (contains ? "&" : "?") + "msgpad" + "=" + timestamp + "&" + "md" + "=" + encodedMac;
	}

	public static void initMac(@NonNull Type type, @NonNull String fileName) {
		synchronized (macLock) {
			if (macInstance == null) {
				// Checked again under macLock, so a caller that finds the MAC already set skips
				// loading the key file.
				macInstance = type.getMac(fileName);
			}
		}
	}

	static {
		Executors.newFixedThreadPool(2);
	}

}
