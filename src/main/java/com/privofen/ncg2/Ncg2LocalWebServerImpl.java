/*
 * Runs a local HTTP server through the native core wrapper and registers stream URLs, local files
 * and progressive downloads with it, returning the playback URL the core produces. Before
 * registering NCG content, the add methods update the HDMI connection state and screen recorder
 * detection. The local-file and progressive paths also validate the license, turning each failed
 * result into a specific exception. A single listener object receives core callbacks and forwards
 * them to the app's WebServerListener. It sets trialLimitReached on a trial-limit error or on
 * notification codes 1003 and 1005 and clears the registered URLs, and most add methods reset that
 * flag.
 */
package com.privofen.ncg2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import com.privofen.ncg.jni.NcgCoreWrapper;
import com.privofen.ncg.jni.OnNcgLocalWebServerListener;

import java.io.IOException;

public class Ncg2LocalWebServerImpl implements Ncg2LocalWebServer {

	private static String logTag = "Ncg2LocalWebServer";
	private NcgCoreWrapper coreWrapper;
	private Context context;
    private Handler handler;
	/**
	 * Process-wide agent used for header reads, license checks and the exception event listener.
	 */
	private Ncg2AgentImpl licenseManager = Ncg2AgentImpl.getInstance();
	private WebServerListener webServerListener;

	/**
	 * Set when a trial-limit error or notification code 1003 or 1005 arrives; while true,
	 * onNotification drops all notifications. Every add method except
	 * addHttpLiveStreamUrlForPlaybackWithoutChecking resets it to false.
	 */
	private boolean trialLimitReached = false;	

	public void start()
	{
		int base = 9058;
		// The start port is 9058 plus the current millisecond remainder, so 9058 to 10057; for
		// example, at a time ending in 345 ms the first try is 9403, and ten tries reach at most
		// 9412.
		int port = (int)((System.currentTimeMillis() % 1000) + base);
		int maxRetryCount = 10;
		int errorCode = 0;
		// Tries ten consecutive ports and stops at the first one HTTP_Start accepts with code 0;
		// if none succeed, errorCode keeps the last failure.
		for ( ; maxRetryCount > 0; maxRetryCount--, port++)
		{
			String dataRootDir = context.getFilesDir().getAbsolutePath();
			errorCode = coreWrapper.HTTP_Start(String.format("%d", port), dataRootDir);
			if (errorCode == 0)
			{
				Log.d(logTag, "HTTP started on [" + port + "], port:" + coreWrapper.HTTP_GetPort());
				break;
			}
		}
		// Only reached with a nonzero errorCode after all ten attempts failed; the code is
		// reported in hex and thrown as an unchecked exception.
		if (errorCode != 0)
		{
			Log.e(logTag, "NCG_HTTP_Start() ErrorCode : " + Integer.toHexString((int)errorCode));
			throw new RuntimeException("Failed to start HTTP Web Server.\nErrorCode:" + Integer.toHexString((int)errorCode));
		}
	}

	public Ncg2LocalWebServerImpl(NcgCoreWrapper coreWrapper, Context context) {
		this.coreWrapper = coreWrapper;
		this.context = context;
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one; the trial-limit dialog is later posted here.
        this.handler = new Handler();
		// ncgListener is a field initializer, so it is already assigned here even though it is
		// declared below the constructor; it is registered both with the wrapper and in the static
		// slot on OnNcgLocalWebServerListener.
		this.coreWrapper.HTTP_SetOnNcgLocalWebServerListener(ncgListener);
        OnNcgLocalWebServerListener.setOnNcgLocalWebServerListener(ncgListener);
	}

	/**
	 * Reads the content header for its content and site IDs, then sets the HDMI connection state
	 * from the agent's external display check for them.
	 */
	private void checkLicenseForContent(String contentPath) {
		Ncg2Agent.HeaderInformation headerInfo = licenseManager.getHeaderInfo(contentPath);
		updateHdmiDetecting(headerInfo.contentID, headerInfo.siteID);
	}

	private void updateHdmiDetecting(String cid, String siteId) {
		HdmiConnectionManager.getInstance().setConnected(licenseManager.checkExternalDisplay(cid, siteId));
	}

	private void validateLicense(String contentPath, String contentID, String siteId) throws Ncg2Exception {
		Ncg2Agent.LicenseValidation licenseValidation;
		// The CID route is taken only when both IDs are non-null, and empty strings still count;
		// callers that pass null fall back to checking by path.
		if (contentID != null && siteId != null) {
			licenseValidation = licenseManager.checkLicenseValidByCID(contentID, siteId);
		} else
			licenseValidation = licenseManager.checkLicenseValid(contentPath);
		if (licenseValidation != Ncg2Agent.LicenseValidation.ValidLicense) {
            // The header is read only to put its content ID into Ncg2InvalidLicenseException.
            Ncg2Agent.HeaderInformation headerInfo = licenseManager.getHeaderInfo(contentPath);
            switch (licenseValidation) {
				case DeviceTimeModified: throw new DeviceTimeModifiedException();
				case OfflineNotSupported: throw new OfflineNotSupportedException();
				case RootedDeviceDisallowed: throw new Ncg2DetectedRootingDeviceException();
                case OfflineStatusTooLong: throw new Ncg2DeviceTimeIsNotSyncedByOnline();
                case NotAuthorizedAppID: throw new Ncg2NotAuthorizedAppID();
                case ExternalDeviceDisallowed: throw new Ncg2DetectedExternalDisplayException();
				case ScreenRecorderDetected: throw new Ncg2DetectedScreenRecorder();
				// These four results and any unlisted value produce the same
				// Ncg2InvalidLicenseException, with error code -1 and the result name as the
				// reason.
				case NotExistLicense:
				case ExpiredLicense:
				case BeforeStartDate:
				case ExceededPlayCount: throw new Ncg2InvalidLicenseException("Invalid License : " + licenseValidation.name(), -1, headerInfo.contentID, contentPath, licenseValidation.name());
				default: throw new Ncg2InvalidLicenseException("Invalid License : " + licenseValidation.name(), -1, headerInfo.contentID, contentPath, licenseValidation.name());
			}
		}
	}

	/**
	 * Goes through ncgListener, so the message reaches the app listener only if no trial limit was
	 * hit since the last add call; codes 1003 or 1005 sent here also clear playback URLs.
	 */
	public void notifyListener(int code, String message) {
		OnNcgLocalWebServerListener listener = this.ncgListener;
		if (listener != null) {
			listener.onNotification(code, message);
		}
	}

	@Override
	public String addHttpLiveStreamUrlForLocalPlayback(String url)
			throws Ncg2Exception {
		trialLimitReached = false;	

		// Only the key path is extracted here; the core registers that path, and its answer is
		// passed through replaceLocalM3U8 to form the result.
		M3U8KeyFileExtractor extractor = new M3U8KeyFileExtractor();
		String result = null;
		try {
			extractor.doExtractKeyPath(url);
		} catch (IOException e) {
			e.printStackTrace();
			throw new Ncg2Exception(e);
		}
		String keyPath = extractor.getKeyPath();
		// NCG content turns on HDMI checking for its IDs and uses the agent's screen recorder
		// setting; other content clears the HDMI state and disables screen recorder detection.
		if(extractor.isNcgContent()) {
			updateHdmiDetecting(extractor.getCID(), extractor.getSiteID());
			ScreenRecorderDetector.enableScreenRecorderDetecting(Ncg2AgentImpl.getInstance().screenRecorderDetecting);
		}
		else {
			HdmiConnectionManager.getInstance().setConnected(false);
			ScreenRecorderDetector.enableScreenRecorderDetecting(false);
		}

		result = extractor.replaceLocalM3U8(coreWrapper.HTTP_AddHttpLiveStreamUrlForPlayback(keyPath, false, true));
		// A null or empty answer from the core counts as failure, and the core's last error
		// message becomes the exception text.
		if (result == null || result.length() == 0)
            throw new Ncg2Exception(coreWrapper.getLastErrorMsg());
		return result;
	}

	@Override
	public String addHttpLiveStreamUrlForPlayback(String url)
			throws Ncg2Exception {
		return addHttpLiveStreamUrlForPlayback(url, "", "" ,false);
	}

	@Override
	public String addHttpLiveStreamUrlForPlayback(String url, String cid,
			String siteID) throws Ncg2Exception {
		return addHttpLiveStreamUrlForPlayback(url, cid, siteID, false);
	}

	@Override
	public String addHttpLiveStreamUrlForPlayback(String url, boolean force)
			throws Ncg2Exception {
		return addHttpLiveStreamUrlForPlayback(url, "", "" ,force);
	}

	@Override
	public String addHttpLiveStreamUrlForPlayback(String url, String cid, String siteId,
												  boolean force) throws Ncg2Exception {
		trialLimitReached = false;
		// Detection state is updated only when no content ID is given; with a CID, the HDMI and
		// screen recorder settings from the previous call stay in effect.
		if (cid == null || cid.length() == 0) {
			M3U8KeyFileExtractor extractor = new M3U8KeyFileExtractor();
			try {
				extractor.doExtract(url);
			} catch (IOException e) {
				e.printStackTrace();
				throw new Ncg2Exception(e);
			}
			if(extractor.isNcgContent()) {
				updateHdmiDetecting(extractor.getCID(), extractor.getSiteID());
				ScreenRecorderDetector.enableScreenRecorderDetecting(Ncg2AgentImpl.getInstance().screenRecorderDetecting);
			}
			else {
				HdmiConnectionManager.getInstance().setConnected(false);
				ScreenRecorderDetector.enableScreenRecorderDetecting(false);
			}
		}

		// The force flag goes straight to the core; cid and siteId are not passed on and only
		// decide whether the extraction above runs.
		String playUrl = coreWrapper.HTTP_AddHttpLiveStreamUrlForPlayback(url, force, false);
		if (playUrl == null || playUrl.length() == 0)
            throw new Ncg2Exception(coreWrapper.getLastErrorMsg());
		return playUrl;
	}


	@Override
	public String addHttpLiveStreamUrlForPlaybackWithoutChecking(String url)
			throws Ncg2Exception {
		// Skips extraction, detection setup and the trial flag reset, and registers the URL
		// directly.
		String playUrl = coreWrapper
				.HTTP_AddHttpLiveStreamUrlForPlayback(url, false, false);
		if (playUrl == null || playUrl.length() == 0) {
			String errorMsg = coreWrapper.getLastErrorMsg();
			// An error message containing 1001 is raised as Ncg2HttpException with the URL and
			// code -1; any other becomes a plain Ncg2Exception.
			if (errorMsg.indexOf("1001") != -1)
				throw new Ncg2HttpException(url, errorMsg,
						-1);
			throw new Ncg2Exception(errorMsg);
		}
		return playUrl;
	}

	@Override
	public String addLocalFilePathForPlayback(String fullPath, long size)
			throws Ncg2Exception {
		// Null IDs make validateLicense check by file path, and an empty auth token is passed.
		return addLocalFilePathForPlaybackByCID(fullPath, null, null, "", size);
	}

	@Override
	public String addLocalFilePathForPlayback(String fullPath, String authToken, long size)
			throws Ncg2Exception {
		return addLocalFilePathForPlaybackByCID(fullPath, null, null, authToken, size);
	}

	@Override
	public String addLocalFilePathForPlaybackByCID(String fullPath,
			String cid, String siteId, long size) throws Ncg2Exception {
		return addLocalFilePathForPlaybackByCID(fullPath, cid, siteId, "", size);
	}

	@Override
	public String addLocalFilePathForPlaybackByCID(String fullPath,
			String cid, String siteId, String authToken, long size) throws Ncg2Exception {
		trialLimitReached = false;
		boolean screenRecorderDetecting = false;
		if (licenseManager.isNcgContent(fullPath)) {
			// HDMI state is set from the header before validation, so it is already updated even
			// if validateLicense throws next.
			checkLicenseForContent(fullPath);
			validateLicense(fullPath, cid, siteId);
			screenRecorderDetecting = Ncg2AgentImpl.getInstance().screenRecorderDetecting;
		}
		else
			HdmiConnectionManager.getInstance().setConnected(false);

		// Stays false for non-NCG content, so detection is turned off for it.
		ScreenRecorderDetector.enableScreenRecorderDetecting(screenRecorderDetecting);
		String playUrl = coreWrapper.HTTP_AddLocalContentPathForPlayback(fullPath, cid, siteId, authToken, size);
        if (playUrl == null || playUrl.length() == 0)
            throw new Ncg2Exception(coreWrapper.getLastErrorMsg());
		return playUrl;
	}

	@Override
	public String addProgressiveDownloadUrlForPlayback(String url)
			throws Ncg2Exception {
		return addProgressiveDownloadUrlForPlaybackByCID(url, null, null);
	}

	@Override
	public String addProgressiveDownloadUrlForPlaybackByCID(String url,
			String cid, String siteId) throws Ncg2Exception {
		trialLimitReached = false;
		boolean screenRecorderDetecting = false;
		if (licenseManager.isNcgContent(url)) {
			checkLicenseForContent(url);
			validateLicense(url, cid, siteId);
			screenRecorderDetecting = Ncg2AgentImpl.getInstance().screenRecorderDetecting;
		}
		else
			HdmiConnectionManager.getInstance().setConnected(false);

		ScreenRecorderDetector.enableScreenRecorderDetecting(screenRecorderDetecting);
		String playUrl = coreWrapper.HTTP_AddProgressiveDownloadUrlForPlayback(
				url, cid, siteId);
		if (playUrl == null || playUrl.length() == 0)
		{
			String errorMsg = coreWrapper.getLastErrorMsg();
			// Same 1001 split as addHttpLiveStreamUrlForPlaybackWithoutChecking, reported with the
			// requested URL.
			if (errorMsg.indexOf("1001") != -1)
				throw new Ncg2HttpException(url, errorMsg,
						-1);
			throw new Ncg2Exception(errorMsg);
		}
		return playUrl;
	}

	public void stop()
	{
		coreWrapper.HTTP_Stop();
	}

	@Override
	public void clearPlaybackUrls() {
		coreWrapper.HTTP_ClearPlaybackUrls();
	}

	@Override
	public boolean isHdmiDetecting() {
		return HdmiConnectionManager.getInstance().isConnected();
	}

	@Override
	public void setCookieChecking(boolean enable) {
		coreWrapper.HTTP_SetCookieChecking(enable);
	}

	@Override
	public void setCustomCookie(String customCookie) {
		coreWrapper.setCustomCookie(customCookie);
	}

	@Override
	public void setEnableMultipleConnectDetection(boolean enable) {
		 coreWrapper.HTTP_SetMultipleConnectionDeny(enable);
	}

	@Override
	public void setEnableUserAgentChecking(boolean enable) {
		coreWrapper.HTTP_SetUserAgentChecking(enable);
	}

	@Override
	public void setWebServerListener(WebServerListener listener) {
		this.webServerListener = listener;
		// Setting the app listener also registers ncgListener with HdmiConnectionManager, so HDMI
		// events reach the same callback object.
		HdmiConnectionManager.getInstance().setListener(ncgListener);
	}

	/**
	 * One callback object shared by the core wrapper, the static listener slot and
	 * HdmiConnectionManager; it reads and writes trialLimitReached and webServerListener of the
	 * enclosing instance.
	 */
	@SuppressLint("DefaultLocale") private OnNcgLocalWebServerListener ncgListener = new OnNcgLocalWebServerListener() {
		@Override
		public boolean onCheckPlayerStatus(String userAgent) {
			if (webServerListener != null)
			{
				WebServerListener.PlayerState playerState = webServerListener.onCheckPlayerStatus(userAgent);
				// Any state other than Fail allows the player; with no app listener the check
				// always fails.
				return playerState != WebServerListener.PlayerState.Fail;
			}
			return false;
		}

		@Override
		public void onError(int nErrorCode, String strErrorMessage) {
			// trial SDK playback time limit exceeded
			if (nErrorCode == 10012) {
				// The dialog is shown on the handler's thread; URLs are cleared and the flag is
				// set only when this runnable runs, not when the error arrives.
				handler.post(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
						alertDialog.setCancelable(true);
						alertDialog.setTitle("NCG DRM SDK");
						alertDialog.setMessage("Cannot play content longer than limited minutes with tiral SDK.");
						alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						alertDialog.show();
						Ncg2LocalWebServerImpl.this.clearPlaybackUrls();
						trialLimitReached = true;
					}
				});
			}
			// Errors are forwarded, and logged to the exception event listener, only when an app
			// listener is set; a 10012 error is forwarded as well as shown in the dialog.
			if (webServerListener != null)
			{
				webServerListener.onError(nErrorCode, strErrorMessage);

				String errorMessage = String.format("[Webserver onError] ErrorCode : [%d]\nErrorMsg : [%s]\n", nErrorCode, strErrorMessage);
				Exception ex = new Exception(errorMessage);
				if(licenseManager.exceptionalEventListener != null)
					licenseManager.exceptionalEventListener.logException(ex);
			}
		}

		@Override
		public void onNotification(int nErrorCode, String strErrorMessage) {
			if(trialLimitReached)
				return;

			if (webServerListener != null)
				webServerListener.onNotification(nErrorCode, strErrorMessage);

			// The 1003 or 1005 notification that sets the flag is still forwarded above; only
			// later notifications are dropped until the next add call resets the flag.
			if (nErrorCode == 1003
					||
					nErrorCode == 1005)
			{
				trialLimitReached = true;
				Ncg2LocalWebServerImpl.this.clearPlaybackUrls();
			}
		}
	};
}
