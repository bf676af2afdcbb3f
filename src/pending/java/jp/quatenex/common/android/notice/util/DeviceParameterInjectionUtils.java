/*
 * Gathers device, app and network details and writes them, with a phone number and mail address,
 * into a support inquiry page shown in a WebView. injectDeviceInfo builds one tab-separated line,
 * Base64-encodes it and passes it, along with the phone and mail values, through
 * buildHiddenInputScript. That method produces JavaScript which appends a hidden input to the
 * page's form, and each script is run with evaluateJavascript. The two network helpers and the
 * NetworkType enum choose the network label in that line. isContactUrl separately checks whether a
 * URL points at either contact host.
 */
package jp.quatenex.common.android.notice.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.play.core.assetpacks.l1_2;

import common.StringUtils;
import notice.NoticeConfig;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.regex.Pattern;

public final class DeviceParameterInjectionUtils {
    private static final String TAG = "DeviceParameterInjectionUtils";

    @Deprecated
    public static final Pattern betaSupportUrlPattern = Pattern.compile("^https://((line|line-web)[.]beta[.]naver[.]jp/cs/|contact[.]line-beta[.]me/|beta[.]m[.]help[.]naver[.]com/lineapp/).*");

    @Deprecated
    public static final Pattern supportUrlPattern = Pattern.compile("^https://((line|line-web)[.]naver[.]jp/cs/|contact[.]line[.]me/|m[.]help[.]naver[.]com/lineapp/).*");

    public static final Uri betaContactUri = Uri.parse("https://contact-cc.line-beta.me/");

    public static final Uri contactUri = Uri.parse("https://contact-cc.line.me/");

    /**
     * Does nothing for a null WebView. It throws a RuntimeException when deviceId is empty and the
     * Android ID is empty as well. The page must already contain an element named inquiryForm,
     * because every script appends to it.
     */
    public static void injectDeviceInfo(
            WebView webView,
            String userName,
            String number,
            String mail,
            String inputUserName,
            String deviceId
    ) {
        if (webView == null) {
            return;
        }

        // The user name falls back in two steps: the userName argument if it is non-empty, else
        // the configured default if that is non-empty, else "unknown".
        String effectiveUserName = TextUtils.isEmpty(NoticeConfig.defaultUserName) ? "unknown" : NoticeConfig.defaultUserName;
        effectiveUserName = TextUtils.isEmpty(userName) ? effectiveUserName : userName;
        final String effectiveInputUserName = TextUtils.isEmpty(inputUserName) ? NoticeConfig.defaultInputUserName : inputUserName;

        Context context = webView.getContext();
        // This value fills the sixth field of the tab line and comes from inputUserName or its
        // configured default; the separate mail argument goes to its own hidden input instead.
        String mailAdr = TextUtils.isEmpty(effectiveInputUserName) ? "" : effectiveInputUserName;
        String deviceVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String deviceIdentifier = deviceId;

        // An identifier passed in by the caller is used as given; only when it is empty is one
        // derived from the Android ID.
        if (TextUtils.isEmpty(deviceIdentifier)) {
            String orgDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isNotEmpty(orgDeviceId)) {
                // MD5 of the Android ID as lower-case hex
                byte[] bytes = orgDeviceId.getBytes();
                if (bytes == null) {
                    throw new NullPointerException("str is null");
                }
                try {
                    byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
                    if (digest != null && digest.length != 0) {
                        char[] hex = new char[digest.length * 2];
                        for (int index = 0; index < digest.length; index++) {
                            // Masking with 0xff turns a signed byte into the range 0 to 255. For
                            // example, -1 becomes 255, which gives the high index 15 and the low
                            // index 15 in the digit table.
                            int value = digest[index] & 0xff;
                            int position = index * 2;
                            char[] hexDigits = l1_2.b;
                            hex[position] = hexDigits[value >>> 4];
                            hex[position + 1] = hexDigits[value & 0xf];
                        }
                        deviceIdentifier = new String(hex);
                    } else {
                        deviceIdentifier = "";
                    }
                } catch (NoSuchAlgorithmException e) {
                    deviceIdentifier = "";
                }
            } else {
                // Without a caller-supplied id or an Android ID there is no identifier to send, so
                // the whole injection stops here.
                throw new RuntimeException("device id is null...!!!");
            }
        }

        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        // 通信事業者名を取得
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = null;

        // The carrier is read only when the SIM is ready; in every other case it stays null and
        // becomes "UNKNOWN" below.
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            int networkType = networkInfo != null ? networkInfo.getType() : -1;
            // networkInfo can't be null here, because a null value leaves networkType at -1, which
            // matches neither constant. The fixed label is used only on a mobile or WiMAX network
            // whose extra info equals "line.me".
            if ((networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_WIMAX)
                    && "line.me".equals(networkInfo.getExtraInfo())) {
                carrierName = "LINE Mobile";
            } else {
                carrierName = telManager.getSimOperatorName();
            }
        }

        carrierName = TextUtils.isEmpty(carrierName) ? "UNKNOWN" : carrierName;
        try {
            // The carrier name is Base64-encoded without line breaks, so that a name containing
            // tabs or non-ASCII text can't split or corrupt the tab-separated line.
            carrierName = Base64.encodeToString(carrierName.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e); // Never happens
        }

        NetworkType networkType;

        // Wi-Fi is tested first, and both helpers look only at the active network, so at most one
        // label applies.
        if (isWifiNetwork(context)) {
            networkType = NetworkType.WIFI;
        } else if (isCellularNetwork(context)) {
            networkType = NetworkType.CELLULAR;
        } else {
            networkType = NetworkType.UNKNOWN;
        }

        String ipAddress = null;

        try {
            outerloop:
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = interfaces.nextElement();

                for (Enumeration<InetAddress> address = networkInterface.getInetAddresses(); address.hasMoreElements(); ) {
                    InetAddress inetAddress = address.nextElement();
                    // Any-local, loopback and link-local addresses are skipped. The first
                    // remaining address of any interface is used, and it may be IPv4 or IPv6,
                    // depending on enumeration order.
                    if (inetAddress.isAnyLocalAddress() || inetAddress.isLoopbackAddress() || inetAddress.isLinkLocalAddress()) {
                        continue;
                    }
                    ipAddress = inetAddress.getHostAddress();
                    break outerloop;
                }
            }
        } catch (SocketException e) {
            if (NoticeConfig.debug) Log.w(TAG, e);
        }

        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = "127.0.0.1";
        }


        StringBuilder lineInfoBuilder = new StringBuilder();
        // Nine fields in fixed order are joined by tabs. Tabs are stripped from the model name so
        // that it can't shift the fields after it.
        lineInfoBuilder
                .append(effectiveUserName).append("\t")
                .append(deviceVersion).append("\t")
                .append(deviceModel.replaceAll("\t", "")).append("\t")
                .append(appVersion).append("\t")
                .append(deviceIdentifier).append("\t")
                .append(mailAdr).append("\t")
                .append(carrierName).append("\t")
                .append(networkType.getTypeName()).append("\t")
                .append(ipAddress);
        String lineInfoForLog = lineInfoBuilder.toString();
        if (NoticeConfig.debug) Log.d(TAG, "Device Info: " + lineInfoForLog);

        String lineInfoBase64;

        try {
            lineInfoBase64 = Base64.encodeToString(lineInfoForLog.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e); // Never happens
        }

        // Three hidden inputs are appended in this order: lineInfo, phone and mail. Empty phone
        // and mail values are still sent, as empty strings.
        webView.evaluateJavascript(buildHiddenInputScript("lineInfo", lineInfoBase64), null);

        String phoneNumber = TextUtils.isEmpty(number) ? "" : number;
        if (NoticeConfig.debug) Log.v(TAG, "Phone number: " + phoneNumber);
        webView.evaluateJavascript(buildHiddenInputScript("phone", phoneNumber), null);

        String mailAddress = TextUtils.isEmpty(mail) ? "" : mail;
        if (NoticeConfig.debug) Log.v(TAG, "Mail address: " + mailAddress);
        webView.evaluateJavascript(buildHiddenInputScript("mail", mailAddress), null);
    }

    /**
     * Returns a javascript: script that creates a hidden input named key with the escaped value
     * and appends it to the first element named inquiryForm. The key is inserted as given.
     */
    public static String buildHiddenInputScript(String key, String value) {
        // Escape the value so it stays inside the single-quoted JavaScript string
        String escapedValue = value == null ? null : value
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        return "javascript:var i = document.createElement('input');"
                + "i.type='hidden';"
                + "i.name='" + key + "';"
                + "i.value='" + escapedValue + "';"
                + "var f = document.getElementsByName('inquiryForm')[0];"
                + "f.appendChild(i);";
    }

    /**
     * Returns true only when a ConnectivityManager is available and the active network is of type
     * Wi-Fi; it returns false when there is no active network.
     */
    private static boolean isWifiNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both mobile and WiMAX count as cellular, the same pair used for the carrier check in
     * injectDeviceInfo.
     */
    private static boolean isCellularNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIMAX) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each constant carries the exact text written into the network field of the lineInfo line.
     */
    public enum NetworkType {
        CELLULAR("CELLULAR"),
        WIFI("WIFI"),
        UNKNOWN("UNKNOWN"),
        ;

        private final String networkType;

        NetworkType(String networkType) {
            this.networkType = networkType;
        }

        public String getTypeName() {
            return this.networkType;
        }
    }

    /**
     * Only the scheme and the authority are compared, so any path or query on a contact host
     * matches. A different port changes the authority and fails the match.
     */
    public static boolean isContactUrl(String url) {
        Uri uri = Uri.parse(url);

        boolean matched = contactUri.getScheme().equals(uri.getScheme()) && contactUri.getAuthority().equals(uri.getAuthority());
        if (matched) {
            return true;
        }

        // When the production contact URI does not match, the beta contact URI is tried with the
        // same rule.
        return betaContactUri.getScheme().equals(uri.getScheme()) && betaContactUri.getAuthority().equals(uri.getAuthority());
    }
}
