/*
 * Wraps a native DRM core (NcgCoreWrapper) in a process-wide singleton agent that opens and reads
 * encrypted files, decrypts CENC samples, acquires, checks and removes licenses, and runs device
 * checks. init() has to come first. It loads the native libraries, settles the device id,
 * initializes the core, starts a local web server and launches a background secure-time update.
 * Many public methods throw IllegalStateException while core is still null. The inner NcgFileImpl
 * and CencDecryptor hold native context handles and call through the agent's shared core. License
 * acquisition picks a secure channel per server URL, and failures become typed exceptions that are
 * also passed to the optional exceptional event listener.
 */
package com.privofen.ncg2;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.privofen.ncg.jni.CrashReportJniCallback;
import com.privofen.ncg.jni.HttpRequestJniCallback;
import com.privofen.ncg.jni.NcgCoreJni;
import com.privofen.ncg.jni.Ncg2CoreErrorCode;
import com.privofen.ncg.jni.NcgCoreWrapper;
import com.privofen.ncg.jni.NcgSdkHelperCallback;
import com.privofen.ncg.jni.Util;

import com.privofen.ncg2.hdmi.LogcatWatcher;
import com.privofen.ncg2.hdmi.NcgAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private singleton. Callers reach it through getInstance(), and every piece of state
 * below is shared by all users of that one instance.
 */
@SuppressLint("DefaultLocale")
/*package*/  class Ncg2AgentImpl extends Ncg2Agent{

	/**
	 * Written to the log by logSdkVersion() during init, and sent to the exceptional event
	 * listener once the first secure-time update has finished.
	 */
	private static final String SDK_VERSION = "2.11.2";

	private static final String LOG_TAG = "NCG_Agent";
    /**
     * The constructor does nothing. The one instance is created eagerly when the class loads, so
     * all setup work is left to init().
     */
    private Ncg2AgentImpl(){
    	
    }
    private static Ncg2AgentImpl instance = new Ncg2AgentImpl();
    
    public static Ncg2AgentImpl getInstance(){
    	return instance;
    }
    
    /**
     * Stays null until the first init() and is never reset to null afterwards. The repeated "core
     * == null" checks are therefore the guard that enforces calling init() first, and a later
     * init() reuses the same wrapper.
     */
    private NcgCoreWrapper core = null;
    /**
     * Shared by every NcgFileImpl. Each open() overwrites it with its own path, and prepare() and
     * applyLicense() read it, so it always holds the most recently opened file.
     */
    private String currentFilePath;
	private OfflineSupportPolicy offlinePolicy;
	/**
	 * Read only inside init(), right after the core is initialized. enableVirtualMachine()
	 * therefore has to be called before init() to have any effect.
	 */
	private boolean virtualMachineAllowed = false;
	private Context context;
	private String deviceId;
	private String licenseDirectory;
	private Timer secureTimeTimer;
	private TimerTask secureTimeTask;
	// secure channel method ("PKI" or "DH") used for each license server URL
	private Map<String,String> customHttpHeaders = new HashMap<String,String>();
	private SecureTimeUpdateTask updateTask;
	/**
	 * Holds the "message" attribute of the last license response received over the DH channel.
	 * mapLicenseValidation() puts it into its failure text, and the DH server-error exceptions put
	 * it into theirs.
	 */
	private String responseMessage = "";
	/**
	 * Gates logMessage() and logNativeCall(). It starts as true, so Java-side logging is on until
	 * disableLog() is called.
	 */
	private boolean logEnabled = true;

	private static final String LICENSE_SERVER_URL = "https://license.drm-service.example/ri/licenseManager.do";

	private static final String SERIAL_AUTH_URL = "https://sd.drm-service.example/side/serialauth.do";
	private static final String LEGACY_DEVICE_ID = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";
	/**
	 * Used as both the connect timeout and the read timeout, in postLicenseRequest() and in
	 * probeRemoteHeader(). A slow server therefore fails after 3 seconds in either phase.
	 */
	private static final int CONNECT_TIMEOUT_MS = 3000;

	/**
	 * Registered on the core at every init(), before core.init() runs.
	 */
	private NcgSdkHelperCallback sdkHelperCallback = new NcgSdkHelperCallback();

	/**
	 * Caches the last remote header probe. isNcgContentAt() reuses it only while its remoteText
	 * equals the requested path; any other path causes a fresh probe that replaces it.
	 */
	private HeaderProbeResult headerProbe;

	/**
	 * Null until setHttpRequestCallback() is given a callback. It is handed to every network-bound
	 * core call, and those calls receive null when no callback has been set.
	 */
	HttpRequestAdapter httpRequestCallbackAdapter = null;
	Ncg2Agent.NcgExceptionalEventListener exceptionalEventListener;
	NcgExceptionalEventBridge exceptionListenerAdapter = null;

	private CencDecryptor cencDecryptor = new CencDecryptor();
	private Ncg2LocalWebServerImpl localWebServer;
	/**
	 * Set to true in the update task's onPreExecute() and back to false when the background work
	 * ends. release() reads it and skips core.clear() while an update is still in progress.
	 */
	private boolean secureTimeUpdating = false;
	boolean screenRecorderDetecting = true;
	
	/**
	 * Copied from the policy at init() and passed to the core on every secure-time check made by
	 * updateSecureTime().
	 */
	private int executionLimitCount = 0;
	private boolean initialized = false;
	/**
	 * Chooses which device-id branch init() takes. enableDirectlyDeviceID() sets it to false,
	 * which switches to the DeviceManagerEx branch on the next init().
	 */
	private boolean useDeviceManager = true;

	/**
	 * Represents one encrypted file through a native file context. The required order is open(),
	 * then prepare() to bind the license, then read, seek or ftell, then close(). The opened and
	 * prepared flags make any read-side call fail early when a step was skipped.
	 */
	public class NcgFileImpl implements NcgFile{
		private boolean opened = false;
		private boolean prepared;
		private long fileContext;
		private String filePath;
		private HeaderInformation headerInfo;
			
		@Override
		@SneakyThrows
		public void open(String path,boolean prepaer){
			// The native context is allocated before any check runs, and this handle is what every
			// later core call on this file passes.
			fileContext = core.createNcgFileContext();

			// isNcgContent() also handles .m3u8 playlists and http paths, so this check works for
			// remote content too.
			if (Ncg2AgentImpl.this.isNcgContent(path) == false) {
 				throw new Ncg2InvalidNcgFileException(path);
			}
			
			filePath = path;
			// The path is also published to the agent-wide field, because prepare() and
			// applyLicense() read currentFilePath rather than filePath.
			currentFilePath = path;
			
			// A nonzero code is reported to the listener and thrown. In that case opened stays
			// false, so later reads through this object are rejected.
			int errCode = openAndVerify(path);
			if (errCode != 0){
				Ncg2Exception e = new Ncg2Exception("NCG_OpenNCGFile() failed!"	+ Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode),errCode);
				if(exceptionalEventListener != null){
					exceptionalEventListener.logException(e);
				}
				throw e;
			}
			// Passing false skips license binding. processAfterDownload() relies on this to read
			// the header size of a file that has no license yet.
			if(prepaer)
				prepare();
			opened = true;
		}
		
		
		@Override
		public void open(String path){
			open(path,true);
			
		}
		@Override
		@SneakyThrows
		public void prepare(){
			// The header is parsed only once per file object. It provides the content and site ids
			// used in the failure details below.
			if(headerInfo == null)
				headerInfo = getHeaderInfo(currentFilePath);

			// On failure the exception carries the error text plus the license information looked
			// up by content and site id. That lookup can itself throw when the core returns an
			// unmapped validation code.
			int errCode = applyLicense();
			if (errCode != 0) {
				String errMsg = String.format(
						"Invalid License Path : [%s]\nError Info:",
						filePath, 
						Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode));
				String details = Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode)
						+ getLicenseInfoByCID(headerInfo.contentID, headerInfo.siteID).toString();

				Ncg2InvalidLicenseException ex = new Ncg2InvalidLicenseException(errMsg, errCode, headerInfo.contentID, currentFilePath,
						details);
				if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
				throw ex;
			}
			// Only after this flag is set will getCurrentFilePointer(), seek(), read() and the
			// stream methods do any work.
			prepared = true;
		}

		private int openAndVerify(String filePath){
			if (Ncg2AgentImpl.this.core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

			// opened in read-only mode
			int errCode = Ncg2AgentImpl.this.core.openAndVerifyFile(fileContext,filePath, 1);
			return errCode;
			
		}
		
		/**
		 * Binds the stored license to the open file context. For local paths it first reads the
		 * header again. The two codes checked below are the same codes mapLicenseValidation() maps
		 * to BeforeStartDate and ExpiredLicense, so the current secure time is logged to help
		 * compare it against the license dates.
		 */
		public int applyLicense(){
			if (Ncg2AgentImpl.this.core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");
			
			if(Util.isHttp(currentFilePath) == false){
				readContentIdFromFile(currentFilePath);
				getHeaderInfo(currentFilePath);
			}
			int errCode = core.setLicense(fileContext);
			// The core reports this one code on some successful bindings, and it is folded into 0
			// so that prepare() treats it as success.
			if(errCode == -268433871){
				errCode=0;
			}
			if(errCode == -268433903 || 
					errCode == -268433902) {
				Log.e(LOG_TAG,"[NCG_SetLicense] Current GMT Time ["+Ncg2AgentImpl.this.getCurrentSecureTime()+"]");
			}
			return errCode;
		}
		
		@Override
		public long getCurrentFilePointer() throws Ncg2Exception{
			if (Ncg2AgentImpl.this.core == null)	
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");
			
			if(opened == false){
				throw new IllegalStateException();
			}
			if(prepared == false){
				throw new IllegalStateException("Not Prepared");
			}
			// The core reports failure as a negative position, so a cursor of 0 is still a valid
			// result, meaning the start of the content.
			long cursor = core.NcgFile_ftell(fileContext);
			if(cursor < 0L){
				throw new Ncg2Exception("NCG_ftell() failed!.");
			}else
				return cursor;
		}
		@Override
		@SneakyThrows
		public void seek(long offset, SeekMethod origin){
			if (Ncg2AgentImpl.this.core == null)		
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");
			if(opened == false){
				throw new IllegalStateException();
			}
			if(prepared == false){
				throw new IllegalStateException("Not Prepared");
			}
			
			// Maps Begin to 0 and Current to 1. Every other SeekMethod value, such as End, becomes
			// 2.
			int originid =origin == SeekMethod.Begin ? 0 : origin == SeekMethod.Current ? 1 : 2;
			int errCode = core.NcgFile_fseek(fileContext,offset, originid);
			if (errCode != 0) {
				throw new Ncg2Exception("NCG_fseek() failed!."	+ Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode),errCode);
			}
		}
		@Override
		@SneakyThrows
		public long read(byte[] buffer,long count){
			if (Ncg2AgentImpl.this.core == null)	
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");
			if(opened == false){
				throw new IllegalStateException();
			}
			if(prepared == false){
				throw new IllegalStateException("Not Prepared");
			}
			
			// One-element array used as an out parameter: the core writes the number of bytes it
			// actually read into slot 0, and that count is returned instead of the requested
			// count.
			long[] readbytes = new long[1];
			int errCode =core.NcgFile_fread(fileContext,buffer,count,readbytes);
			if (errCode != 0) {
				throw new Ncg2Exception("NCG_fread() failed!."	+ Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode),errCode);
			}
			return readbytes[0];
		}
		
		@Override
		public int getHeaderSize(){
			// The core returns a long, and it is narrowed to int here.
			return (int) core.getHeaderSize(fileContext);
		}
		
		@Override
		public InputStream getInputStream(){
			return new NcgFileInputStream();
		}
		
		@Override
		public void close(){
			// The file is closed before its context is destroyed, because closeFile() still needs
			// the handle. The flags are then reset so that this object rejects reads until it is
			// opened again.
			core.closeFile(fileContext);
			
			core.destroyNcgFileContext(fileContext);
			opened = false;
			prepared = false;
		}
		
		@Override
		public int decreasePlayCount(){
			return core.decreaseRemainPlayCount(fileContext);
		}
		/**
		 * Adapts the open file to java.io.InputStream. Closing the stream closes the whole
		 * NcgFileImpl and destroys its native context.
		 */
		public class NcgFileInputStream extends InputStream{
			
			@Override
			public void close(){
				NcgFileImpl.this.close();
			}
			
			@Override
			public int available() throws IOException{
				// Remaining bytes are the content size minus the current position, capped at
				// 10240. For example, size 50000 at position 45000 gives 5000, and the same size
				// at position 0 gives 10240.
				long filesize = core.getContentSize(fileContext);
				long currentpos;
				try {
					currentpos = NcgFileImpl.this.getCurrentFilePointer();
				} catch (Ncg2Exception e) {
					e.printStackTrace();
					throw new IOException(e.getMessage());
				}
				long available = filesize-currentpos;
				if(available >= 10240L) return 10240;
				else return (int) available;
			}
			
			@Override
			public void mark(int readlimit){
				
			}
			@Override
			public boolean markSupported(){
				return false;
			}
			@Override
			public int read() throws IOException{
					// Reads a single byte through a 1024-byte scratch buffer. It returns -1 when
					// nothing was read, and otherwise the unsigned value, so a stored byte of -1
					// comes back as 255.
					byte[] buffer = new byte[1024];
					long n = 0;
					try {
						n = NcgFileImpl.this.read(buffer, 1L);
					} catch (Exception e) {
						// Exceptions that are not Ncg2Exception, such as IllegalStateException for
						// an unprepared file, propagate unchanged. Ncg2Exception is rewrapped as
						// IOException to fit the InputStream contract.
						if (!(e instanceof Ncg2Exception)) throw e;
						e.printStackTrace();
						throw new IOException(e.getMessage());
					}
					return n <= 0 ? -1 : (buffer[0] & 0xFF);
				}
			
			@Override
			public int read(byte[] buffer) throws IOException{
				return read(buffer,0,buffer.length);
			}
			@Override
			public int read(byte[] sbuffer,int offset,int count) throws IOException{
				// The range offset..offset+count must fit inside the caller's array. For example,
				// length 100 with offset 90 and count 20 gives end 110 and throws.
				int slen = sbuffer.length;
				int end = offset+count;
				if(slen < end)
					throw new IndexOutOfBoundsException("Too long length");
					
				// The core fills a scratch buffer from index 0, and the copy loop then shifts
				// those bytes to start at offset in the caller's array, stopping at end.
				byte[] buffer = new byte[slen];
				long reads;
				try {
					reads = NcgFileImpl.this.read(buffer,(long)count);
				} catch (Exception e) {
					if (!(e instanceof Ncg2Exception)) throw e;
					e.printStackTrace();
					throw new IOException(e.getMessage());
				}
				
				int bufferindex = 0;
				while(bufferindex < reads){
					if((bufferindex+offset) >= end) break;
					sbuffer[bufferindex+offset] = buffer[bufferindex];
					bufferindex++;
				}
				
				// Returns -1 only when nothing was read for a positive count. A request with count
				// 0 returns 0, as the InputStream contract expects.
				return (reads <= 0 && count > 0) ? -1 : (int) reads; 
			}
			
			@Override
			public void reset() throws IOException{
				if (Ncg2AgentImpl.this.core == null)	
					throw new IllegalStateException("You must call Ncg2Agent.init() method first.");
				if(opened == false){
					throw new IllegalStateException();
				}
				if(prepared == false){
					throw new IllegalStateException("Not Prepared");
				}
				if(markSupported() == false)
					throw new IOException("mark/reset not supported");
					
			}
			
			
			@Override
			public long skip(long length) throws IOException{
				if (Ncg2AgentImpl.this.core == null)
					throw new IllegalStateException("You must call Ncg2Agent.init() method first.");
				if(opened == false){
					throw new IllegalStateException();
				}
				if(prepared == false){
					throw new IllegalStateException("Not Prepared");
				}
					// A negative length throws before any seek is attempted.
					if(length<0L){
						throw new IOException("\ud30c\uc77c \uc2dc\uc791 \uc55e\uc73c\ub85c \ud30c\uc77c \ud3ec\uc778\ud130\ub97c \uc774\ub3d9\ud558\ub824\uace0 \ud588\uc2b5\ub2c8\ub2e4");
					}
					try {
						NcgFileImpl.this.seek(length,SeekMethod.Current);
					} catch (Exception e) {
						if (!(e instanceof Ncg2Exception)) throw e;
						e.printStackTrace();
						throw new IOException(e.getMessage());
					}
					return length;
			}	
		}
	}
	
	/**
	 * The agent exposes a single instance through getNcgCenc(). The required order is
	 * prepareCencDecrypt(), then setLicense(), then decryptCencSample() for each sample.
	 * clearCencDecrypt() frees the native context, and release() also calls it.
	 */
	public class CencDecryptor implements NcgCenc {
		private long cencContext = 0;
		private boolean prepared = false;
		private boolean licenseSet = false;

		@Override
		public int prepareCencDecrypt() throws Ncg2CencException {
			// Every prepare call clears licenseSet, so setLicense() is needed again even when the
			// existing context is reused.
			licenseSet = false;
			// An already prepared context is reused, so calling prepare repeatedly does not
			// allocate more native contexts.
			if (prepared == true && cencContext != 0) {
				return 0;
			}
			
			cencContext = core.createNcgCencContext();

			int errCode = core.prepareCencDecrypt(cencContext);
			if (errCode != 0) {
				prepared = false;
				throw new Ncg2CencException("Failed to prepare.");
			}
			prepared = true;
			return errCode;
		}

		@Override
		@SneakyThrows
		public int setLicense(String contentId, String siteId) {
			// licenseSet is cleared first, so a failed setLicense leaves decryption blocked until
			// a later call succeeds.
			licenseSet = false;
			if (prepared == false) {
				throw new Ncg2CencException(
						"Ncg2Cenc is not prepared.\nprepareCencDecrypt() is required.");
			}

			int errCode = core.setLicenseForCenc(cencContext, contentId, siteId);
			// These are the same codes that map to BeforeStartDate and ExpiredLicense, so the
			// secure time is logged before the exception is built.
			if(errCode == -268433903 || errCode == -268433902) {
				Log.e(LOG_TAG,"[NCG_SetLicense] Current GMT Time ["+ getCurrentSecureTime()+"]");
			}
			if (errCode != 0) {
				String exmsg = Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode);
				String licenseinfo = getLicenseInfoByCID(contentId, siteId)
						.toString();
				Ncg2InvalidLicenseException ex = new Ncg2InvalidLicenseException(exmsg,	errCode, contentId, "", licenseinfo);
				if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
				throw ex;
			}
			licenseSet = true;
			return errCode;
		}

		@Override
		public byte[] decryptCencSample(byte[] iv, int subsampleCount,
				int[] clearDataSize, int[] secureDataSize, byte[] sampleData)
				throws Ncg2CencException {
			if (prepared == false) {
				throw new Ncg2CencException(
						"Ncg2Cenc is not prepared.\nprepareCencDecrypt() is required.");
			} else if (licenseSet == false) {
				throw new Ncg2CencException(
						"No license is set.\nsetLicense() is required.");
			}

			// The output buffer has the same length as the input sample, and the rebuilt sample is
			// written into it at the original offsets.
			byte[] secureData = new byte[sampleData.length];
			byte[] decryptedData = new byte[sampleData.length];

			// The IV has to be exactly 16 bytes, and this is checked before any subsample is
			// copied or decrypted.
			if (iv.length != 16) {
				String exmsg = String
						.format("IV length is [%d] bytes. It must be 16 bytes.",
								iv.length);
				throw new Ncg2CencException(exmsg);
			}

			// gather the encrypted parts of all subsamples into one buffer
			int srcPos = 0;
			int destPos = 0;
			int encryptedDataSize = 0;
			// Example: clear sizes {2,3}, secure sizes {4,1} and a 10-byte sample. The loop packs
			// sample bytes 2 to 5 and then byte 9 into secureData[0..4], ending with
			// encryptedDataSize 5.
			for (int i = 0; i < subsampleCount; i++) {
				srcPos += clearDataSize[i];
				System.arraycopy(sampleData, srcPos, secureData, destPos,
						secureDataSize[i]);
				srcPos += secureDataSize[i];
				destPos += secureDataSize[i];
				encryptedDataSize += secureDataSize[i];
			}

			byte[] temp = new byte[encryptedDataSize];
			// The packed encrypted bytes are decrypted as one run into temp, which has exactly
			// encryptedDataSize bytes.
			core.decryptCencSample(cencContext, iv, secureData, encryptedDataSize,
					temp);

			// rebuild the sample: clear parts from the input, decrypted parts from temp
			srcPos = 0;
			destPos = 0;
			// destPos walks the original layout, so clear bytes are copied from their own offsets
			// and decrypted bytes are taken from temp in order. In the example above, 0 to 1 are
			// clear, 2 to 5 decrypted, 6 to 8 clear and 9 decrypted.
			for (int i = 0; i < subsampleCount; i++) {
				System.arraycopy(sampleData, destPos, decryptedData, destPos,
						clearDataSize[i]);
				destPos += clearDataSize[i];
				System.arraycopy(temp, srcPos, decryptedData, destPos,
						secureDataSize[i]);
				destPos += secureDataSize[i];
				srcPos += secureDataSize[i];
			}
			return decryptedData;
		}

		/**
		 * Safe to call repeatedly. Native decrypt state is cleared only when prepared, and the
		 * context is destroyed only when its handle is nonzero, after which both are reset.
		 */
		@Override
		public void clearCencDecrypt() {
			licenseSet = false;

			if (prepared) {
				core.clearCencDecrypt(cencContext);
				prepared = false;
			}
			if (cencContext != 0) {
				core.destroyNcgCencContext(cencContext);
				cencContext = 0;
			}
		}
	}
	
	@Override
	public String getSecureDeviceID() {
		return deviceId;
	}
	
	/**
	 * A null list allows every device. Otherwise Build.MODEL must equal one entry exactly, and an
	 * empty array allows none. Each comparison is logged at error level.
	 */
	private boolean isDeviceModelAllowed(String models[]){
		if(models == null)
			return true;

		for(String model : models){
			String testModel = Build.MODEL;
			Log.e(LOG_TAG,"device model check : " + testModel + " / " + model);
			if(model.equals(testModel))
				return true;
		}
		return false;
	}

	/**
	 * Substring match against two model names. init() uses the result to put the core's HTTP layer
	 * into low-performance mode.
	 */
	private boolean isDeviceModelExcluded(String model){
		String[] models = {"IM-A870", "IM-A830"};
		for(int i = 0; i < 2; i++){
			if(model.contains(models[i]))
				return true;
		}
		return false;
	}
	
	@Override
	@SneakyThrows
	public String sendCustomChannelRequest(String url,String request){
		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		String[] bufferResponse = new String[1];
		int errcode = core.sendCustomChannelRequest(url,request,httpRequestCallbackAdapter,bufferResponse);
		
		if (errcode == -268427261) {
			int errcode2 = core.getLastServerErrorCode();
			String errmsg = core.getLastServerErrorMsg();

			String requestData = core.getLastRequestRowData();
			String request2 = core.getLastRequestPlainData();
			String responseData = core.getLastResponseRowData();

			String exmsg = String.format("[PKI] Failed to send a custom request. ErrorCode: [%d], ErrorMsg: [%s] ",errcode2,errmsg);
			Ncg2ServerResponseErrorException ex = new Ncg2ServerResponseErrorException(exmsg,errcode2,errmsg,requestData,request2,responseData);
			if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
			throw ex;
		}else if(errcode==-268435192){
			String exmsg = Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode);
			Ncg2HttpException ex = new Ncg2HttpException(url,"Failed to send a custom request : " + exmsg,-1);
			throw ex;
		}else if(errcode != 0){
			String exmsg = Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode);
			Ncg2Exception ex = new Ncg2Exception("Failed to send a custom request : " + exmsg,errcode);
			if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
			throw ex;
		}

		return bufferResponse[0];
		
	}
	
	@Override
	@SneakyThrows
	public String downloadAndDecryptByNcgSdkPrivateKey(String url){
		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		String[] responseBuffer = new String[1];
		int errode = core.downloadAndDecryptByNcgSdkPrivateKey(url, httpRequestCallbackAdapter, responseBuffer);
		if (errode == -268435192) {
			String exmsg = Ncg2CoreErrorCode.getErrorMsgFromErrCode(errode);
			Ncg2HttpException ex = new Ncg2HttpException(url,"Failed to send a custom request : " + exmsg, -1);
			throw ex;
		} else if (errode != 0) {
			String exmsg = Ncg2CoreErrorCode.getErrorMsgFromErrCode(errode);
			Ncg2Exception ex = new Ncg2Exception("Failed to send a custom request : " + exmsg, errode);
			if (exceptionalEventListener != null) {
				exceptionalEventListener.logException(ex);
			}
			throw ex;
		}

		return responseBuffer[0];
	}
	
	/**
	 * Acquires a license over the DH channel. The core builds the request message, this class
	 * posts it over HTTP itself, and the core then parses and saves the response. Callers pass
	 * their autoUpdateSecureTime flag as the storeLicense argument.
	 */
	public class ContentLicenseRequest{

		String contentId,userId,orderId, serverUrl;
		private boolean storeLicense;
		public ContentLicenseRequest(String cid,String uid,String oid,String turl,boolean expand){
			contentId = cid;
			userId = uid;
			orderId = oid;
			serverUrl = turl;
			this.storeLicense = expand;
		}
		String responseBody = "";

		/**
		 * Each of the first messageLen bytes becomes one char by a plain cast before posting.
		 * Failures are mapped to codes: a timeout gives -251658236, a non-numeric result gives
		 * -268434678, other I/O errors give -268427263 and anything else gives -268435192.
		 */
		private int postLicenseRequest(byte[] message,int messageLen, String sendUrl) {
			char[] body = new char[messageLen];
			for (int i = 0; i < messageLen; i++) {
				body[i] = (char) message[i];
			}
			String postMessage = String.copyValueOf(body);
			URL url;

			logMessage("URL     : " + sendUrl);
			logMessage("Post Msg: " + postMessage);
			URLConnection httpConn = null;
			OutputStreamWriter outWriter = null;
			BufferedReader in = null;
			try {
				url = new URL(sendUrl);

				// The connection is wrapped by Firebase Performance instrumentation, and the
				// URLConnection API is then used as usual.
				httpConn = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

				httpConn.setConnectTimeout(CONNECT_TIMEOUT_MS);
				httpConn.setReadTimeout(CONNECT_TIMEOUT_MS);

				// Enabling output makes the request carry the message as its body. The reply is
				// read as EUC-KR text.
				httpConn.setDoOutput(true);
				outWriter = new OutputStreamWriter(httpConn.getOutputStream());
				outWriter.write(postMessage);
				outWriter.flush();

				in = new BufferedReader(new InputStreamReader(
						httpConn.getInputStream(), "euc-kr"));
				responseBody = "";
				String line;
				// Lines are concatenated with no separator, so a multi-line response becomes one
				// string before it is trimmed.
				do {
					line = in.readLine();
					if (line != null)
						responseBody = responseBody + line;
				} while (line != null);
				responseBody = responseBody.trim();
				
				logMessage("RO: " + responseBody);
				
				// Stored on the agent rather than locally, so later DH error messages and
				// license-check failures can include it.
				responseMessage = Util.parserAttr(responseBody,
						"response", "message");

				// Quote characters are stripped before parsing, so a result written as '0' or "0"
				// becomes 0 and counts as success.
				String errResultStr =Util.parserAttr(responseBody,"response", "result").replace("'", "").replace("\"","");

				logMessage("result : " + errResultStr);
				logMessage("message : " + responseMessage);
				
				int errResult = Integer.valueOf(errResultStr);
				if (errResult != 0) {
					return errResult;
				}
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				Log.d(LOG_TAG,"[NCG_ProcessPostMsg] Timeout : "+ e.getMessage());
				return -251658236;
			}catch (NumberFormatException nfe) {
				nfe.printStackTrace(); 
				Log.d(LOG_TAG,"[NCG_ProcessPostMsg] NCGERR_INVALID_XML_RESPONSE : "+ nfe.getMessage());
				return -268434678;
			} catch (IOException e) {
				logMessage("[NCG_ProcessPostMsg] Error : "+ e.getMessage());
				e.printStackTrace();
				Log.d(LOG_TAG,"[NCG_ProcessPostMsg] Error : "+ e.getMessage());
				return -268427263;
			} catch (Exception e) {
				logMessage("[NCG_ProcessPostMsg] Error : "+ e.getMessage());
				e.printStackTrace();
				Log.d(LOG_TAG,"[NCG_ProcessPostMsg] Error : "+ e.getMessage());
				return -268435192;
			} finally {
				
				// The writer and the reader are closed in separate try blocks, so an error closing
				// one does not stop the other from being closed.
				if (outWriter != null) {
					try {
						outWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return 0;
		}
		/**
		 * Three steps run in order and stop at the first nonzero code: build the request into a
		 * 2048-byte buffer, with its real length placed in realsz[0]; post it; then parse and save
		 * the response.
		 */
		public int acquireLicense(){
			if (Ncg2AgentImpl.this.core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");
			int msgbuffersz = 2048;
			byte[] msgbuffer = new byte[msgbuffersz];
			int[] realsz = new int[2];

			int errCode;
			
			errCode = core.LicMgr_MakeContentsRORequestMsg(contentId, userId, orderId, msgbuffer, realsz);
			
			if(isErrorCode(errCode)) return errCode; 

			errCode = postLicenseRequest(msgbuffer, realsz[0],serverUrl);

			if (isErrorCode(errCode)) {
				logNativeCall("NCG_GetContentsLicense()", errCode);
				return errCode;
			}
			
			errCode = core.LicMgr_ParseAndSaveROMsg(responseBody,storeLicense);
			return errCode;
		}
	}
	
	@Override
	public int serialAuthentication(Context context,String[] androidIds,File file,String serial) throws Ncg2Exception{
		SerialCryptoKeys keys = new SerialCryptoKeys();
		
		StringEncrypter enc;

		try {
			enc = new StringEncrypter(keys.getAesKey(),keys.getIvKey());
		} catch (Exception e) {
			throw new Ncg2Exception(e);
		}
		
		HeaderInformation header = getHeaderInfo(file.getAbsolutePath());
		
		DeviceManager dm = new DeviceManager(context);
		try {
			HashMap<String,String> valueList = new HashMap<String,String>();
			valueList.put("serial",serial);
			valueList.put("cid",header.contentID.substring(4));
			valueList.put("device_id",dm.getDeviceID());
			valueList.put("device_model",Build.MODEL);
			valueList.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
			String requestData = toJsonString(valueList);
			
			// The model allowlist is checked only after the request has been built, but before
			// anything is sent, so a rejected device causes no network traffic.
			if(!isDeviceModelAllowed(androidIds)){
				throw new Ncg2DeviceNotMatchedException();
			}
			String encryptedSendData;
			try {
				encryptedSendData = enc.encrypt(requestData);
			} catch (Exception e) {
				throw new Ncg2Exception(e);
			}
			
			Log.d(LOG_TAG,"serial authentication request++");
			String response = sendPostRequest(SERIAL_AUTH_URL,encryptedSendData);
			Log.d(LOG_TAG,"serial authentication request--");
			
			String decryptedResp;
			try {
				decryptedResp = enc.decrypt(response);
			} catch (Exception e) {
				throw new Ncg2Exception(e);
			}
			// An empty decrypted reply is treated as a failure rather than passed to the JSON
			// parser.
			if(decryptedResp.equals("")){
				throw new Ncg2Exception(String.format("Failed to decrypt a response from the %s.", SERIAL_AUTH_URL));
			}
			JSONObject respJson = new JSONObject(decryptedResp);
			// A missing or null "response" field becomes "" through getTrimmedJsonString(), and
			// parseInt then throws NumberFormatException.
			int serialCode = Integer.parseInt(getTrimmedJsonString(respJson, "response"));
			return serialCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new Ncg2Exception(e);
		} catch (JSONException e) {
			throw new Ncg2Exception(e);
		}
	}

	/**
	 * URL-encodes the payload as UTF-8 and sends it as one form field; for example "a b" becomes
	 * "data=a+b". A blank response after trimming throws.
	 */
	private String sendPostRequest(String url, String data) throws Ncg2Exception {
		String encoded;
		try {
			encoded = URLEncoder.encode(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new Ncg2Exception(e);
		}
		String response = UrlConnectionRequester.sendRequestByPostMethod(url, "data=" + encoded).trim();
		if (response.isEmpty()) {
			throw new Ncg2Exception(String.format("Response from the %s is invalid.", url));
		}
		return response;
	}

	@Override
	public String getCurrentSecureTime(){
		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		return core.getCurrentSecureTime();
	}

	@Override
	@SuppressLint("NewApi")
	@SneakyThrows
	public void init(Context context, OfflineSupportPolicy policy, String deviceId,String licenseDirectory, boolean logclear) {

		logMessage("init() ++");
		// Null arguments are rejected before any state is changed.
		if(context == null || policy == null){
			throw new Ncg2Exception("Invalid Parameter : context == null || policy == null");
		}


		// The screen recorder detector is initialized before the try block, so it is set up even
		// when a later step fails.
		ScreenRecorderDetector.getInstance().init(context);
		executionLimitCount = policy.getCountOfExecutionLimit();
		logSdkVersion();
		try{
			if(logclear)
				LogcatWatcher.clearPreviousProcessId(context);
			this.deviceId = deviceId;
			this.context = context;

			// Each library is tried through Util.loadLibrary first, then System.loadLibrary. If
			// the second attempt also fails, UnsatisfiedLinkError is an Error rather than an
			// Exception, so it passes through the catch blocks below.
			if(Util.loadLibrary(context, "sqlcipher") == false){
				logMessage("Failed load sqlcipher");
				System.loadLibrary("sqlcipher");
			}
			if(Util.loadLibrary(context, "NCG2_JNI") == false){
				logMessage("Failed load NCG");
				System.loadLibrary("NCG2_JNI");
			}
			String hwId = null, address = null;

			Log.d(LOG_TAG,"[Ncg2Agent.init] DeviceID : " + this.deviceId);
			// DeviceManager branch. With no caller id, the stored id is used. With a caller id and
			// nothing stored, the caller's id is stored. With a caller id and a stored id, the
			// stored id wins.
			if(this.useDeviceManager){
				Log.d(LOG_TAG,"[Ncg2Agent.init] get device id by method1");
				DeviceManager dm = new DeviceManager(context);
				hwId = dm.getDeviceIdDirectly();
				try {
					if(this.deviceId == null){
						this.deviceId = dm.getDeviceID();
					}else{
						if(!dm.isDeviceIdStored()){
							dm.storeDeviceID(this.deviceId);
						} else{
							this.deviceId = dm.getDeviceID();
						}
					}
				} catch (Exception e) {
					// Only Ncg2CryptoException triggers the fallback; any other exception
					// propagates. The fallback uses the caller's id if given, otherwise the
					// hardware id, and stores it unencrypted.
					if (!(e instanceof Ncg2CryptoException)) throw e;
					// fall back to the caller's id or the hardware id, stored without encryption
					if(deviceId != null)
						this.deviceId = deviceId;
					else
						this.deviceId = hwId;
					
					dm.storeDeviceIDWithoutEncrypt(this.deviceId);
				}
				
				// A resolved id that is not 36 characters long is replaced: by the caller's id
				// when one was given and differs, otherwise by the hardware id. For example, a
				// stored "abc" with no caller id becomes hwId.
				if(deviceId != null  && this.deviceId.length() != 36 && deviceId.compareTo(this.deviceId) != 0){
					this.deviceId = deviceId;
					dm.storeDeviceIDWithoutEncrypt(deviceId);
				}else if(deviceId == null && this.deviceId.length() != 36){
					this.deviceId = hwId;
					dm.storeDeviceIDWithoutEncrypt(hwId);
				} 
				
				// The model string from the device manager is passed to core.init() as its third
				// argument and is also tested by isDeviceModelExcluded().
				address = dm.getDeviceModel(); 
			}else{
				Log.d(LOG_TAG,"[Ncg2Agent.init] get device id by method2");
				// The DeviceManagerEx branch stores nothing. It uses the caller's id when given,
				// and the hardware id otherwise.
				DeviceManagerEx dm = new DeviceManagerEx(context);
				hwId = dm.getDeviceIdDirectly();
				if(deviceId == null){
					deviceId = hwId;
				}
				this.deviceId = deviceId;
				address = dm.getDeviceModel();
			}
			
			// By default, licenses live in the app's private files directory.
			if (licenseDirectory == null)
				licenseDirectory = context.getFilesDir().getAbsolutePath();
			
			this.licenseDirectory = licenseDirectory;

			// The wrapper is created only once, so a second init() reinitializes the same core
			// object.
			if (core == null)
				core = new NcgCoreWrapper(new NcgCoreJni());
			// Callbacks are registered on the core before core.init() runs. The HTTP callback is
			// set only when one exists.
			if(httpRequestCallbackAdapter != null)
				core.setHttpRequestJniCallback(httpRequestCallbackAdapter);
			
			core.setNcgSdkHelperCallback(sdkHelperCallback);

			logMessage("[Ncg2Agent.init] DeviceID: "+ this.deviceId);
			int errcode = core.init(this.deviceId, hwId,address, licenseDirectory);
			
			// Two codes map to dedicated exceptions. Any other code becomes a RuntimeException
			// with a hex code, which the generic handler below catches, reports a second time and
			// rethrows as Ncg2Exception.
			if(errcode != 0){
				if(errcode == -268434335){
					throw new Ncg2ModifiedDBFileInoException();
				}else if(errcode == -268434331){
					throw new Ncg2CorruptRODBException();
				} else {
					RuntimeException ex = new RuntimeException("Failed to initialize NCG Library.\nErrorCode:" + Integer.toHexString(errcode) + "\n" + 
							"ErrorMsg : " + Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode));
					if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
					throw ex;
				}
			}

			// This check comes after core.init(), because isRunningInVirtualMachine() calls the
			// core and uses the stored context.
			if(virtualMachineAllowed == false && isRunningInVirtualMachine()){
				throw new Ncg2FatalException("Virtual machine has been detected!");
			}

			if(exceptionalEventListener != null) setCrashReportListener(exceptionalEventListener);

			if(isDeviceModelExcluded(address) == true){
				core.HTTP_SetLowPerfermenceDevice(true);
			}

			// A new local web server is created and started on every successful pass through
			// init().
			localWebServer = new Ncg2LocalWebServerImpl(core,context);
			localWebServer.start();


			core.enableParsedXMLLog(0);
			core.enableSeucreDeviceID(0);

			// offlinePolicy and initialized are set before the update task starts, because its
			// background work reads both of them.
			offlinePolicy = policy;
			initialized = true;

		 	// A new task starts only when none is pending. onPostExecute() sets updateTask back to
		 	// null once it has scheduled the timer.
		 	if(updateTask == null){
				 updateTask = new SecureTimeUpdateTask();
                 updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
             }

			logMessage("NCG_Init() --");
			
		}catch(SecurityException se){
			if(exceptionalEventListener != null)exceptionalEventListener.logException(se);
			throw new Ncg2ReadPhoneStateException();
		}catch(Ncg2Exception e){
			if(exceptionalEventListener != null)exceptionalEventListener.logException(e);
			throw e;
		}catch(Exception e2){
			if(exceptionalEventListener != null)exceptionalEventListener.logException(e2);
			throw new Ncg2Exception("[NCG2SDK] init() : unknown error : " + e2.getMessage());
		}

		// Reached only when the try block completes, so a failed init() never starts the HDMI
		// connection manager.
		HdmiConnectionManager.getInstance().start(context);
	}

	private void logSdkVersion(){
		Log.e(LOG_TAG,"-----------------------------------------------------");
		Log.e(LOG_TAG,"NCG_SDK_JAR_VERSION : " + SDK_VERSION);
		Log.e(LOG_TAG,"-----------------------------------------------------");
	}
	
	/**
	 * Checks secure time in the background, and only when the agent is initialized. Failures there
	 * are only logged. On the main thread it then schedules periodic secure-time writes and sends
	 * SDK details to the listener.
	 */
	public class SecureTimeUpdateTask extends AsyncTask<Void, Void, Void>{
		
		@Override
		public Void doInBackground(Void... params) {
			try{
				try{
					if(initialized == false)
						return null;
					updateSecureTime();
					return null;
				}catch(Ncg2Exception e){
					e.printStackTrace();
				}catch(Exception e2){
					e2.printStackTrace();
				}
				Log.e(LOG_TAG,"initSecureTimeAndCheckAppID() Fail!");
			}finally{
				// Clearing the flag in finally means release() can clear the core again as soon as
				// the background work ends, whether it failed or not.
				secureTimeUpdating = false;
			}
			return null;
		}
		@Override
		public void onPostExecute(Void result) {
			// The timer is created only when no task exists yet. release() sets secureTimeTask
			// back to null, so a later init() can schedule a new timer.
			if(secureTimeTask == null){
				secureTimeTask = new TimerTask(){

				@Override
				public void run() {
					core.writeSecureTimeToFile();
				}};

				secureTimeTimer = new Timer();
				// Starts after 60000 ms (60 × 1000) and repeats every 60000 ms, writing the core's
				// secure time to file each time.
				secureTimeTimer.schedule(secureTimeTask, 60*1000, 60*1000);
				updateTask = null;
			}
			if(exceptionalEventListener != null){
				exceptionalEventListener.log("NCG SDK Initialized : " + context.getPackageName());
				exceptionalEventListener.log("NCG SDK Version : " + SDK_VERSION);
			}
			secureTimeUpdating = false;
			super.onPostExecute(result);
		}
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			secureTimeUpdating = true;
		}
	}
	
	@Override
	public void updateSecureTime() throws Ncg2Exception{
		int errorCode = core.initSecureTimeAndCheckAppID(context.getPackageName(),
				offlinePolicy.getPolicyCode(), executionLimitCount, LICENSE_SERVER_URL, httpRequestCallbackAdapter);
		
		if(errorCode != -268434362){
			if(errorCode == 0)
				return;
			switch(errorCode){
			case -268433664:
				throw new OfflineNotSupportedException();
			case -268433663:
				// Breaking out of the switch leads to the DeviceTimeModifiedException thrown
				// below, rather than to a normal return.
				break;
			case -268433662:
				throw new Ncg2NotAuthorizedAppID();
			default:
				throw new Ncg2Exception("initSecureClock() failed!"+ Ncg2CoreErrorCode.getErrorMsgFromErrCode(errorCode),errorCode);				
			}
		}
		throw new DeviceTimeModifiedException();
	}

	/**
	 * Stack depth 2 skips getCallerClassName() and logMessage() themselves, so the prefix is the
	 * simple class name of whoever called logMessage.
	 */
	public void logMessage(String msg){
		if(logEnabled)
			Log.i(LOG_TAG,getCallerClassName(2) + "NA]: " + msg); 
	}
	
	/**
	 * Reads the first 1024 characters and returns the text between the last "<cid>" and the last
	 * "</cid>". For example, "<cid>ABC</cid>" gives "ABC". The result is "" when no "<cid>" is
	 * present, and a "<cid>" with no closing tag makes substring throw.
	 */
	public String readContentIdFromFile(String path){
		
		final int FILE_HEADER_SIZE = 1024;		
		
		String header = Util.readFile(path, FILE_HEADER_SIZE);
		String CID_START_TAG = "<cid>";
		String CID_END_TAG = "</cid>";	

		int contentStartIndex = header.lastIndexOf(CID_START_TAG);
		String content = "";
	
		if( contentStartIndex != -1 ) {
			contentStartIndex += CID_START_TAG.length();
			int contentEndIndex = header.lastIndexOf(CID_END_TAG);
			content = header.substring(contentStartIndex, contentEndIndex);
        } 	
		
		return content;

	}
	
	/**
	 * Returns the part after the last dot of the class name in the given stack frame. For example,
	 * "a.b.Foo" gives "Foo", and inner classes keep their "$" suffix.
	 */
	private String getCallerClassName(int depth){
		String callerClassStr = new Throwable().getStackTrace()[depth].getClassName();
        
        if(null == callerClassStr){
        	
        	String debugInfoFormat = "%s:%s[%s]";  
            return String.format(  
                    debugInfoFormat,  
                    callerClassStr,  
                    new Exception().getStackTrace()[depth].getMethodName(),  
                    new Throwable().getStackTrace()[depth].getLineNumber()  
                    );  
        }
         else{
        	 
         String callerSimpleClassName = callerClassStr;  
         String[] splitedClassNameStrArr = callerClassStr.split("\\.");
         
         // simple name of the caller's class
         if(splitedClassNameStrArr.length > 1){  
                 callerSimpleClassName = splitedClassNameStrArr[splitedClassNameStrArr.length  -1];  
             }  
        
         return callerSimpleClassName; 	
         
         }
	}
	
	/**
	 * Remote paths are checked from the first bytes fetched by probeRemoteHeader(); local paths
	 * are checked by the core from the file itself. In both cases the core returns 1 for a match.
	 */
	private boolean isNcgContentAt(String path, boolean isHttp) throws Ncg2HttpException {
		if (core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		if(isHttp){
			if(headerProbe == null || headerProbe.remoteText.compareTo(path) != 0)
				headerProbe = probeRemoteHeader(path); 

			if (core.isNcgHeader(headerProbe.headerBytes) == 1) {
				return true;
			} else {
				return false;
			}
		}else{
			if (core.isNcgFile(path) == 1) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Requests the first 2048 bytes with a Range header, "bytes=0-2047", and accepts 200 or 206. A
	 * Content-Range of "bytes 0-2047/123456" gives contentLength 123456. IOExceptions are wrapped
	 * as Ncg2HttpException with code -1.
	 */
	private HeaderProbeResult probeRemoteHeader(String request) throws Ncg2HttpException{
		HeaderProbeResult result = new HeaderProbeResult();
		HttpURLConnection connection = null;
		InputStream input = null;
		try{
			URL url = new URL(request);
			connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

			connection.setRequestProperty("Range", "bytes=0-"+ (result.headerBytes.length-1));
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(CONNECT_TIMEOUT_MS);
			connection.connect();

			int responseCode = connection.getResponseCode();
			String responseMsg = connection.getResponseMessage();

			if((responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) == false){
				throw new Ncg2HttpException(request, responseMsg,responseCode);
			}
			

			String contentRange = connection.getHeaderField("Content-Range");
			if(contentRange != null){
				String[] cr = contentRange.split("/");
				if(cr.length > 1){
					result.contentLength = Long.parseLong(cr[1]);
				}
			}
			
			input = connection.getInputStream();
			int readCount = 0;
			int bytes = 0,estimate = result.headerBytes.length;
			// Reads until at least 2047 bytes have arrived or the stream returns 0 or -1. A short
			// header therefore leaves bytesRead below the buffer size.
			do{
				bytes = input.read(result.headerBytes, readCount, estimate-readCount);
				if(bytes <= 0) break;
				readCount += bytes;
			}while(readCount < estimate-1);

			result.bytesRead = readCount;
			
		}catch(IOException e){
			throw new Ncg2HttpException(e,request,e.getMessage(),-1);
		}finally{
			if(input != null){
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(connection != null)
				connection.disconnect();
		}
		return result;
	}
 
	
	/**
	 * Appends the code in lowercase hex; for example 255 prints as "ff", and negative codes print
	 * as eight hex digits in two's complement.
	 */
	private void logNativeCall(String msg,int result){
		if(this.logEnabled)
			Log.i(LOG_TAG,getCallerClassName(2) + "NA]: " + msg +String.format(": %x",result)); 
	}

	
	/**
	 * Returns "" for a missing key, a JSON null or a JSONException. Otherwise it returns the value
	 * trimmed.
	 */
	public String getTrimmedJsonString(JSONObject o,String key){
		try {
			if(o.isNull(key))
				return "";
			return o.getString(key).trim();
		} catch (JSONException e) {
			return "";
		}
	}
	
	private String getJsonString(JSONObject o,String key){
		try {
			return o.getString(key);
		}catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Builds a JSONObject from the map and returns it as text indented by two spaces per level.
	 */
	@SneakyThrows
	private String toJsonString(HashMap<String,String> values){
		JSONObject o = new JSONObject(values);
		try {
			o.toString(4);
			return o.toString(2);
		}catch (JSONException e){
			throw e;
		}
	}
	
	/**
	 * The size of headerBytes decides the Range header sent by probeRemoteHeader(), so changing it
	 * changes how much of a remote file is fetched.
	 */
	public class HeaderProbeResult{
		long contentLength;
		String remoteText ="";
		byte headerBytes[] = new byte[2048];
		int bytesRead;
	}

	public void clearHttpHeaders() {
		if (core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		core.clearHttpCustomHeader();
	}

	/**
	 * Replaces rather than merges: the core's header list is cleared first, then each map entry is
	 * added.
	 */
	public void setHttpCustomHeaders(Map<String, String> headers) {
		if (core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		clearHttpHeaders();

		for (String key : headers.keySet()) {
			String value = headers.get(key);
			core.addHttpCustomHeader(key, value);
		}

	}

	@Override
	public Ncg2LocalWebServer getLocalWebServer() {
		return localWebServer;
	}

	@Override
	public Ncg2Agent.NcgCenc getNcgCenc() {
		return cencDecryptor;
	}

	/**
	 * Needs a prior init() because it also switches native logging and the logcat watcher on.
	 * isEnabledLog() reads only the Java flag.
	 */
	@Override
	public void enableLog() {
		if (core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		this.logEnabled = true;
		core.enableLog(1);
		LogcatWatcher.enableLogging();

	}

	@Override
	public void disableLog() {
		if (core == null)
				throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		this.logEnabled = false;
		core.enableLog(0);
		LogcatWatcher.disableLogging();
	}

	@Override
	public boolean isEnabledLog() {
		return this.logEnabled;
	}

	/**
	 * Wraps the listener for the native layer and publishes it in the static JNI callback field.
	 * If the core already exists it is registered there too; a null listener clears both.
	 */
	public void setCrashReportListener(NcgExceptionalEventListener listener) {
 		if(listener == null)
 			exceptionListenerAdapter = null;
 		else
 			exceptionListenerAdapter = new NcgExceptionalEventBridge(listener);
		CrashReportJniCallback.mRegisteredCallback = exceptionListenerAdapter;
		if(core != null) core.setCrashReportJniCallback(exceptionListenerAdapter);
		
	}

	@Override
	public void enableScreenRecorderDetecting(boolean enabled) {
		screenRecorderDetecting = enabled; 
	}

	/**
	 * Takes effect only on the next init(), where it selects the DeviceManagerEx branch.
	 */
	@Override
	public void enableDirectlyDeviceID(){
		useDeviceManager = false;
	}

	/**
	 * The flag is read only in init(), so the two methods below must be called before it.
	 */
	@Override
	public void enableVirtualMachine() {
		virtualMachineAllowed = true;
	}

	@Override
	public void disableVirtualMachine() {
		virtualMachineAllowed = false;
	}

	/**
	 * Needs a prior init(), because the core is called directly here.
	 */
	@Override
	public long getNcgCoreContext() {
		return core.getNcgCoreContext();
	}

	/**
	 * The shorter init overloads default to no caller device id, the app files directory for
	 * licenses and a cleared previous logcat process id.
	 */
	@Override
	public void init(Context context, OfflineSupportPolicy policy){
		init(context,policy,null,null,true);
	}

	@Override
	public void init(Context context, OfflineSupportPolicy policy, String deviceId){
		init(context, policy, deviceId, null, true);
	}

	@Override
	public void init(Context context, OfflineSupportPolicy policy, String deviceId, String licenseDirectory){
		init(context, policy, deviceId, licenseDirectory, true);
	}

	/**
	 * Reports true as soon as any listed package is installed. NameNotFoundException means the
	 * package is absent. It uses the stored context, so it needs a prior init().
	 */
	private boolean hasRootPackage(){
		final String[] ROOT_PKG_LIST = {
				"com.noshufou.android.su",
				"com.thirdparty.superuser",
				"eu.chainfire.supersu",
				"eu.chainfire.supersu.pro",
				"com.koushikdutta.superuser",
				"com.zachspong.temprootremovejb",
				"com.ramdroid.appquarantine"
		};

		for(int i=0;i<ROOT_PKG_LIST.length;i++){
			PackageManager localPackageManager = context.getPackageManager();
			try {
				if(localPackageManager.getApplicationInfo(ROOT_PKG_LIST[i], PackageManager.GET_META_DATA) != null)
						return true;
			} catch (PackageManager.NameNotFoundException e) {
			}

		}
		return false;
	}

	private boolean isEmulatorBuild(){
		String model = Build.MODEL;
		String device = Build.DEVICE;
		String product = Build.PRODUCT;
		File bstGPS = new File("/sys/devices/virtual/misc/bst_gps");
		File bstIME = new File("/sys/devices/virtual/misc/bst_ime");
		File bstpgaIpc = new File("/sys/devices/virtual/misc/bstpgaipc");

		return device.startsWith("generic_x86") ||
				product.startsWith("sdk_google_phone_x86") ||
				model.contains("Emulator") ||
				bstGPS.exists() || bstIME.exists() || bstpgaIpc.exists();
	}

	@Override
	public void removeRODBFile(Context context){
		removeRODBFile(context,null);
	}

	@Override
	public void removeRODBFile(Context context, String path){
		if (core == null) {
			Log.d(LOG_TAG, "You must call Ncg2Agent.init() method first.");
			return;
		}
		String directory = path == null ? context.getFilesDir().getAbsolutePath() : path;
		core.LicMgr_RemoveRODBFile(directory);
	}

	@Override
	public void setExceptionalEventListener(NcgExceptionalEventListener listener) {
		exceptionalEventListener = listener;

	}

	@Override
	public void setHttpRequestCallback(Ncg2Agent.HttpRequestCallback callback) {
		if(callback == null)
			httpRequestCallbackAdapter = null;
		else
			httpRequestCallbackAdapter = new HttpRequestAdapter(callback);
		HttpRequestJniCallback.mRegisteredCallback = httpRequestCallbackAdapter;
		if(core != null) core.setHttpRequestJniCallback(httpRequestCallbackAdapter);
	}

	@Override
	public Ncg2Agent.HttpRequestCallback getHttpRequestCallback() {
		// Returns the caller's original callback, not the adapter that wraps it.
		if(httpRequestCallbackAdapter != null)
			return httpRequestCallbackAdapter.callback;
		return null;
	}

	@Override
	public void setRootingCheckLevel(int level) {
		core.setRootingCheckLevel(level);
	}

	@Override
	public void addLicense(String contentId, String siteId) {
		core.addLicense(contentId, siteId);
	}

	@Override
	public void addLicense(String contentId, String siteId, String licenseServerUrl, String userId, int playCount, int startHour, int endHour, boolean storeLicense) {
		core.addLicense(contentId, siteId,licenseServerUrl,userId,playCount,startHour,endHour,storeLicense);
	}

	public boolean isDeviceRooted2(){
		// The core returns 0 for a device that is not rooted, and any other value counts as
		// rooted.
		if(core.isDeviceRooted()==0){
			logMessage("isDeviceRooted() : false");
				return false;
		}else{
			logMessage("isDeviceRooted() : true");
			return true;
		}

	}


	/**
	 * Returns true when the license blocks external displays: either the option has value 100, or
	 * the abnormal-device option has value 100 and the device reports as rooted. An Ncg2Exception
	 * from the license lookup gives false.
	 */
	public boolean checkExternalDisplay(String cid, String sid){
		int mExternalDisplay;
		int abnormal_externaldisplay;
		try{
			Ncg2Agent.LicenseInformation info= this.getLicenseInfoByCID(cid, sid);
			mExternalDisplay = info.opt_externalDisplay;
			abnormal_externaldisplay = info.abd_externaldisplay;
		}catch(Exception e){
			if (!(e instanceof Ncg2Exception)) throw e;
			return false;
		}

		logMessage(String.format("mExternalDisplay = %d,%d,%d", mExternalDisplay,100,97));

		// getLicenseInfoByCID() sets these fields to 97 when the license option token is 1 and to
		// 100 otherwise, so 100 here means the option was not 1.
		boolean isHDMIConnected = (mExternalDisplay == 100 || (abnormal_externaldisplay==100 && isDeviceRooted2()));
		return isHDMIConnected;
	}

	public boolean isAllowedOnDisplay(String cid, String sid){
			// The license is checked only when an external connection is reported, because of
			// short-circuit evaluation; without one, display is always allowed.
			return (!NcgAgent.getInstance().isConnected() || (checkExternalDisplay(cid,sid) == false));
	}

	/**
	 * First looks for a running service whose process name is in the set, then asks the core. Both
	 * the stored context and the core are required.
	 */
	public boolean isRunningInVirtualMachine() {

		HashSet<String> hb = new HashSet<String>();
		hb.add("com.android.emu.coreservice");
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);   
		List rs = am.getRunningServices(Integer.MAX_VALUE);
		for(int i=0; i<rs.size();i++){
			for(String process : hb){
				if(((ActivityManager.RunningServiceInfo)rs.get(i)).process.equals(process)){
					Log.d(LOG_TAG,((ActivityManager.RunningServiceInfo)rs.get(i)).process + " / " + process);
					return true;

		   		}
		   	}
		}	

		if(core.isVirtualMachine()==0){
			Log.d(LOG_TAG,"virtual false");
		}else{
			Log.d(LOG_TAG,"virtual true");
			return true;
		}
		return false;
	}

	/**
	 * Turns the core's validation code into an enum value. Three different codes all mean the
	 * license is missing. Any unlisted code throws an Ncg2Exception whose message includes the
	 * last DH response message and the code in hex.
	 */
	@SneakyThrows
	private  LicenseValidation mapLicenseValidation(String contentId,String siteId){
			int license_valid = core.checkLicenseValidationByCID(contentId,siteId);

			switch (license_valid){
				case -268435194:
					return LicenseValidation.RootedDeviceDisallowed;
				case -268435191:
					return LicenseValidation.OfflineStatusTooLong;
				case -268435184:
					return LicenseValidation.OfflineNotSupported;
				case -268434410:
				case -268434329:
				case -268433918:
					return LicenseValidation.NotExistLicense;
				case -268433903:
					return LicenseValidation.BeforeStartDate;
				case -268433902:
					return LicenseValidation.ExpiredLicense;
				case -268433901:
					return LicenseValidation.ExceededPlayCount;
				case -268433663:
					return LicenseValidation.DeviceTimeModified;
				case -268433662:
					return LicenseValidation.NotAuthorizedAppID;
				case 0:
					return LicenseValidation.ValidLicense;
				default:
					String logmsg = String.format(
						"Failed to check license. cid(%s)\n"+
						"LicenseResultMessage : "+"%s\n"+
			            "Error Code : %s\n"+
						"Error Info : %s\n"
						,contentId,responseMessage,Integer.toHexString(license_valid), 
						Ncg2CoreErrorCode.getErrorMsgFromErrCode(license_valid));
					logMessage(logmsg);
					Ncg2Exception ex = new Ncg2Exception(logmsg,license_valid);
					throw ex;
			}
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	@SneakyThrows
	public HeaderInformation getHeaderInfo(String path){
		if(path == null || path.length() == 0)
			throw new InvalidParameterException();
	
		HeaderInformation header = new HeaderInformation();
		final int FILE_HEADER_SIZE = 1024;
		String filepath = path;
		String filestring = null;
		if(filepath.indexOf(".m3u8") != -1){
			M3U8KeyFileExtractor ext = new M3U8KeyFileExtractor();
			try {
				if(path.startsWith("http")){
					ext.doExtract(path);
					ext.getKeyURL();
				}
				else{
					ext.doExtractKeyPath(path);
					ext.getKeyPath();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new Ncg2Exception(e);
			} 
			filepath = ext.getKeyURL();
		}
		filestring = Util.readFile(filepath, FILE_HEADER_SIZE);
		if(filestring == null)
			return header;
		
		String contentId = Util.parserTag(filestring,"cid");
		String siteId = Util.parserTag(filestring,"sid");
		if(siteId != null && siteId.length() == 3)
			siteId = siteId + "<";
		
		String acquisitionURL = Util.parserTag(filestring,"url");
		String serviceProvider = Util.parserTag(filestring,"source");
		String packageDate = Util.parserTag(filestring,"packdate");
		String binding = Util.parserAttr(filestring, "encryption", "binding");
		if(binding == null)
			binding="";

		header.contentID = contentId;
		header.siteID = siteId;
		header.acquisitionURL = acquisitionURL;
		header.serviceProvider = serviceProvider;
		header.packageDate = packageDate;
		header.binding = binding;
		return header;
	}

	@Override
	public Ncg2Agent.PallyconTokenInfo getTokenInformation(String token) throws Ncg2Exception {
		PallyconTokenInfo info = new PallyconTokenInfo();
		
		try{
			if(token == null || token.length() == 0)
				throw new InvalidParameterException();
			
			// Malformed Base64 makes the platform decoder throw IllegalArgumentException, which
			// the JSONException handler below does not catch.
			byte[] decoded = Base64.decode(token,Base64.NO_WRAP);
			String jsontext = new String(decoded,Charset.forName("UTF-8"));
			JSONObject json = new JSONObject(jsontext);
			info.setDrm_type(getJsonString(json, "drm_type"));
			info.setSite_id(getJsonString(json, "site_id"));
			if(getJsonString(json, "cid").equals(""))
				throw new Ncg2Exception("No Content ID in the Token");
			else
				info.setCid(getJsonString(json, "cid"));
			info.setUserId(getJsonString(json, "user_id"));
			String policy = getJsonString(json, "policy");
			if(policy.equals("")){
				info.setPolicy(getJsonString(json, "token"));
			}else{
				info.setPolicy(policy);
				info.setKeyRotation(getJsonString(json, "key_rotation").equals("true") ?  true : false);
			}
		}catch (JSONException e) {
			throw new Ncg2Exception(e);
		}
		return info;
	}
	
    @Override
    public String readPallyconInternalInfoTypeA()
    {
        if (core == null)
                throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

        // A null or empty result from the core is normalized to "".
        String internalInfo = core.readPallyconInternalInfoTypeA();
        if(internalInfo == null || internalInfo.equals("")) 
            return "";
        
        return internalInfo;
    }

	@Override
	public void processAfterDownload(String path, String seed) throws Ncg2Exception {
        if (core == null)
            throw new IllegalStateException(
                "You must call Ncg2Agent.init() method first.");

        String fileContentId = readContentIdFromFile(path);

        NcgFile ncgFile = this.createNcgFile();
        ncgFile.open(path,false);
        int headerSize = ncgFile.getHeaderSize();
        ncgFile.close();
        final long TOTAL_FILE_SIZE = (new File(path)).length();
        // Example: a 1,050,000-byte file with a 2,048-byte header gives 1,047,952 as the content
        // size passed to the core.
        final long CONTENT_SIZE_EXCEPT_HEADER = TOTAL_FILE_SIZE - headerSize;
        final String SEED = new String(seed).toUpperCase();

        String contentIdCreatedByLibrary = core.SDCARDBINDING_CreateCID(SEED,
            CONTENT_SIZE_EXCEPT_HEADER);
        if (contentIdCreatedByLibrary.compareToIgnoreCase(fileContentId) != 0) {
            String exceptionMessage = String.format("InputSeed("
                                                    + "%s"
                                                    + ") is not matched with the CID(FromFile:[%s], FromRuntime:[%s]).",
                SEED, fileContentId, contentIdCreatedByLibrary);
            throw new Ncg2Exception(exceptionMessage);
        }

        core.SDCARDBINDING_AddLicense(SEED, CONTENT_SIZE_EXCEPT_HEADER);
    }

    @Override
    public String readPallyconInfoTypeA() {
        if (core == null)
            throw new IllegalStateException(
                "You must call Ncg2Agent.init() method first.");

        String returnString = core.readPallyconInfoTypeA();
        if (returnString == null || returnString.equals("")) {
            return "";
        }

        return returnString;
    }

    @Override
    public String readPallyconInfoTypeB() {
        if (core == null)
            throw new IllegalStateException(
                "You must call Ncg2Agent.init() method first.");

        String returnString = core.readPallyconInfoTypeB();

		// Newlines are stripped from the core's result, and empty text becomes "".
		returnString = returnString.replace("\n","");
        if (returnString == null || returnString.equals("")) {
            return "";
        }

        return returnString;
    }

    @Override
    public void removeLicenseByCID(String contentId) throws Ncg2Exception {
        // An empty site id removes the license by content id alone.
        removeLicenseByCID(contentId, "");
    }

	@Override
	public boolean checkMethodTypeA(String path) {
		if (core == null)
			throw new IllegalStateException(
					"You must call Ncg2Agent.init() method first.");

		if (core.checkMethodTypeA(path) == 1) {
			return true;
		}

		return false;
	}

	@Override
	public boolean isPallyconFile(String path) {
		if (core == null)
			throw new IllegalStateException(
					"You must call Ncg2Agent.init() method first.");

		if (core.isPallyconFile(path) == 1) {
			return true;
		}

		return false;
	}
	
	@Override
	public void release(){
		logMessage("NCG_Clear() ++");
		
		boolean updating = secureTimeUpdating;
		
		if(this.initialized){
			if(localWebServer != null) localWebServer.stop();
			
			// the core is kept while the secure time update task is still running
			if(core != null && !updating)
				core.clear();
			logMessage("NCG_Clear() --");

			try {
				HdmiConnectionManager.getInstance().stop();
			}catch(Exception e){
				e.printStackTrace();
			}
			
			this.initialized = false;
	
			if(secureTimeTimer != null){
				secureTimeTimer.cancel();
				secureTimeTimer = null;
				secureTimeTask = null;
			}
			
			ScreenRecorderDetector.getInstance().release();
			cencDecryptor.clearCencDecrypt();
		}
		// This runs whether or not the agent was initialized, so the detector is released even
		// after a failed or missing init().
		ScreenRecorderDetector localScreenRecorderDetector = ScreenRecorderDetector.getInstance();
			if(localScreenRecorderDetector != null) {
			localScreenRecorderDetector.release();
		}
    }

    @Override
    public void removeAllTemporaryLicense() {
        if (core == null)
            throw new IllegalStateException(
                "You must call Ncg2Agent.init() method first.");

        core.LicMgr_RemoveAllTemporaryLicense();
    }

    @Override
    public void removeLicenseAllCID() {
        if (core == null)
            throw new IllegalStateException(
                "You must call Ncg2Agent.init() method first.");

        core.LicMgr_DeleteAllContentsLicense();
				try{
					new File(context.getFilesDir()+".ncg_cid.sys").delete();
				}catch(Exception e){

				}
				try{
					new File(context.getFilesDir()+".ncg_sid.sys").delete();
				}catch(Exception e){

				}
				try{
					new File(context.getFilesDir()+".ncg_crt.sys").delete();
				}catch(Exception e){

				}


    }

    @Override
    public NcgFile createNcgFile() {
        return new NcgFileImpl();
    }

	@Override
	public void decreasePlayCount(String filePath){
		
		NcgFile file = this.createNcgFile();
		try{
			file.open(filePath,true);
	 		file.decreasePlayCount();
		}finally{
			file.close();
		}
	}

    @Override
    public Ncg2Agent.LicenseInformation getLicenseInfo(String path){
		if(path == null || path.length() == 0)
			throw new InvalidParameterException();

		HeaderInformation header = getHeaderInfo(path);
		return getLicenseInfoByCID(header.contentID,header.siteID);
    }

    @Override
    public Ncg2Agent.LicenseInformation getLicenseInfoByCID(String contentId, String siteId){
		if(contentId == null || contentId.length() == 0)
			 throw new InvalidParameterException();

        char[] playStartDate = new char[21];
        char[] playEndDate = new char[21];
        int verificationMethod[] = new int[1];
        long playDurationHour[] = new long[1];
        long playTotalCount[] = new long[1];
        long playRemainCount[] = new long[1];
        char opt_externalDisplay[] = new char[256];
        opt_externalDisplay[0] = 0;

        LicenseInformation information = new LicenseInformation();
        information.licenseValidation = mapLicenseValidation(contentId, siteId);
        if(information.licenseValidation == LicenseValidation.NotExistLicense)
        	return information;

		fetchLicenseInfo(contentId, siteId, playStartDate, playEndDate, verificationMethod, playDurationHour,
                playTotalCount, playRemainCount,opt_externalDisplay);
                
        // trim() removes every char up to U+0020 from both ends, which includes the NUL padding
        // left in the 21-char arrays.
        information.playStartDate = String.valueOf(playStartDate).trim();
        information.playEndDate = String.valueOf(playEndDate).trim();
        
        information.playDurationHour = (int) playDurationHour[0];    
        information.playTotalCount = (int) playTotalCount[0];   
        information.playRemainCount = (int) playRemainCount[0]; 
        
        // A method code of 1 reads as "online" and 0 as "offline"; any other value becomes
        // "(undefined)".
        information.playVerificationMethod = verificationMethod[0] == 1 ? "online" : verificationMethod[0] == 0 ? "offline" : "(undefined)";
		// license options come as a comma separated list
		if(opt_externalDisplay[0]!=0){
			String str = new String(opt_externalDisplay);
			String[] tokens= str.split(",");

			// Example: option text "1,0,0,0,1,0,0,1" gives opt_externalDisplay 97, opt_hdcp 1,
			// abnormal_device 100 and abd_externaldisplay 97.
			int ex = Integer.valueOf(tokens[0]);

			if(ex == 1)
                information.opt_externalDisplay = 97;
            else
                information.opt_externalDisplay = 100;
			information.opt_aps = Integer.valueOf(tokens[1]);
			information.opt_cgms_a = Integer.valueOf(tokens[2]);
			information.opt_cavendish = Integer.valueOf(tokens[3]);
			information.opt_hdcp = Integer.valueOf(tokens[4]);

            int ab_externaldisplay = Integer.valueOf(tokens[5]);
            if(ab_externaldisplay == 1) {
                information.abnormal_device = 97;
            }else{
                information.abnormal_device = 100;
            }

            information.abd_sendreport = Integer.valueOf(tokens[6]);

            ab_externaldisplay = Integer.valueOf(tokens[7]);
            if(ab_externaldisplay == 1) {
                information.abd_externaldisplay = 97;
            }else{
                information.abd_externaldisplay = 100;
            }


        }
 		return information;
    }
	
	/**
	 * Fills the caller's arrays from fixed native buffers of 20, 20 and 256 bytes, copying each
	 * only when its first byte is nonzero. A nonzero code is logged, not thrown. The caller's
	 * 21-char date arrays keep a trailing NUL.
	 */
	private int fetchLicenseInfo(String contentId,String siteId,char playStartDate[],char playEndDate[],int verificationMethod[],
			long[] playDurationHour,long[] playTotalCount,long[] playRemainCount,char opt_externalDisplay[]){
		int LICENSE_START_DATE_LEN = 20;
		int LICENSE_END_DATE_LEN = 20;
		int LICENSE_OPTION_LEN = 256;
		
        int errcode;
        
        if (core == null)
                throw new IllegalStateException(
                    "You must call Ncg2Agent.init() method first.");
        
        byte[] sStartDate = new byte[LICENSE_START_DATE_LEN];
        byte[] sEndDate = new byte[LICENSE_END_DATE_LEN];
        byte[] sOption_externalDisplay = new byte[LICENSE_OPTION_LEN];
        
        errcode = core.getLicenseInfoExByCID(contentId, siteId, sStartDate, sEndDate,verificationMethod,playDurationHour,playTotalCount,playRemainCount,sOption_externalDisplay);
        		
        if(isErrorCode(errcode)){
        	logNativeCall("NCG_GetLicenseInfo()", errcode);
        }
        
        if (sStartDate[0] != 0) {
			for (int i = 0; i < LICENSE_START_DATE_LEN; i++) {
				playStartDate[i] = (char) sStartDate[i];
			}
		}
		if (sEndDate[0] != 0) {
			for (int i = 0; i < LICENSE_END_DATE_LEN; i++) {
				playEndDate[i] = (char) sEndDate[i];
			}
		}

		if( opt_externalDisplay != null && sOption_externalDisplay[0] != 0) {
            for (int i = 0; i < LICENSE_OPTION_LEN; i++) {
				opt_externalDisplay[i] = (char) sOption_externalDisplay[i];
            }
        }
        
        return errcode;
	}
	
	private boolean isErrorCode(int errcode){
		return errcode != 0;
	}

	// error codes reported by the license server itself
	private boolean isServerErrorCode(int errcode){
		// For example 7003 counts as a server code, while 0 and the negative core codes do not.
		return errcode >= 1000 && errcode <= 9999;
	}

	@Override
	public Ncg2Agent.LicenseValidation checkLicenseValid(String path) throws Ncg2Exception {
		if(path.indexOf(".m3u8") != -1){
			M3U8KeyFileExtractor ext = new M3U8KeyFileExtractor();
			try {
				if(path.startsWith("http")){
					ext.doExtract(path);
				}else{
					ext.doExtractKeyPath(path);
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new Ncg2Exception(e);
			}
			if(!ext.isNcgContent()){
				throw new Ncg2InvalidNcgFileException(path);
			}
			return checkLicenseValidByCID(ext.getCID(), ext.getSiteID());
		}
		HeaderInformation header = getHeaderInfo(path);
		return checkLicenseValidByCID(header.contentID, header.siteID);
	}

	@Override
	public Ncg2Agent.LicenseValidation checkLicenseValidByCID(String contentId) {
		return checkLicenseValidByCID(contentId, "");
	}

	@Override
	public Ncg2Agent.LicenseValidation checkLicenseValidByCID(String contentId, String siteId) {
		if(!isAllowedOnDisplay(contentId, siteId)){
			return LicenseValidation.ExternalDeviceDisallowed;
		}
		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		LicenseInformation info = getLicenseInfoByCID(contentId, siteId);
		if(info != null && info.abnormal_device == 100 && hasRootPackage()){
			return LicenseValidation.RootedDeviceDisallowed;
		}
		if(screenRecorderDetecting && ScreenRecorderDetector.getInstance().detect()){
			LicenseValidation validation = LicenseValidation.ScreenRecorderDetected;
			HashMap<String,String> extra = new HashMap<String,String>();
			extra.put("AppName", ScreenRecorderDetector.getInstance().getDetectedAppName());
			extra.put("AppPackageName", ScreenRecorderDetector.getInstance().getDetectedAppPackageName());
			// The detected app's name and package are attached as extra data on the
			// ScreenRecorderDetected value before it is returned.
			validation.setExtraData(extra);
			return validation;
		}
		return mapLicenseValidation(contentId, siteId);
	}

	@Override
	public boolean isNcgContent(String path) throws Ncg2Exception {
		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		// Playlists are judged by the extractor. Other paths go to the core, over HTTP when
		// Util.isHttp() says so.
		if(path.indexOf(".m3u8") != -1){
			M3U8KeyFileExtractor ext = new M3U8KeyFileExtractor();
			try {
				if(path.startsWith("http")){
					ext.doExtract(path);
				}else{
					ext.doExtractKeyPath(path);
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new Ncg2Exception(e);
			}
			return ext.isNcgContent();
		}
		return isNcgContentAt(path, Util.isHttp(path));
	}

	@Override
	public boolean isLicenseValid(String path) throws Ncg2Exception{
		boolean isHttp = Util.isHttp(path);
		// A path that is not protected content gives false here instead of an exception, and only
		// ValidLicense counts as valid.
		if(isNcgContentAt(path,isHttp) == false)
			return false;
		else
			return checkLicenseValid(path) == LicenseValidation.ValidLicense;
	}

	@Override
	@SneakyThrows
	public void acquireLicenseByToken(String token, String licenseServerUrl,boolean synchronSecureClock)
	{
		try {
			byte[] decodedBytes = Base64Encoder.decode(token);
			String jsonString = new String(decodedBytes);
			JSONObject json = new JSONObject(jsonString);
			
			String contentId = getTrimmedJsonString(json, "cid");
			String siteId = getTrimmedJsonString(json, "site_id");
			String userId = getTrimmedJsonString(json, "user_id");
			
			acquireLicenseByToken(contentId, userId,siteId, token, licenseServerUrl,synchronSecureClock);
		} catch (JSONException e){
			throw new Ncg2Exception(e);
		} catch (Exception e) {
			if (e instanceof Ncg2Exception) throw e;
			throw new Ncg2Exception(e);
		}
		
		
	}

	@Override
	@SneakyThrows
	public void acquireLicenseByToken(String token, boolean auto)
	{
		try{
			acquireLicenseByToken(token, "https://license.drm-service.example/ri/ncg/licenseManager.do", auto);
		}catch(Exception e){
			if (e instanceof Ncg2Exception) throw e;
			throw new Ncg2Exception(e);
		}
	}

	@Override
	@SneakyThrows
	public void acquireLicenseByCID(String contentId, String userId,String orderId,String licenseServerUrl){
		try{
			acquireLicenseByCID(contentId, userId, "", orderId, licenseServerUrl, false);
		}catch(Exception e){
			if (e instanceof Ncg2Exception) throw e;
			throw new Ncg2Exception(e);
		}
	}

	@Override
	@SneakyThrows
	public void acquireLicenseByCID(String contentId, String userId,String siteId,String orderId, String licenseServerUrl){
		try{
			acquireLicenseByCID(contentId, userId, siteId, orderId, licenseServerUrl, false);
		}catch(Exception e){
			if (e instanceof Ncg2Exception) throw e;
			throw new Ncg2Exception(e);
		}
	}

	@Override
	public void acquireLicenseByPath(String path, String userId,String orderId)
	{
		acquireLicenseByPath(path, userId, orderId, false);
	}
	
	@Override
	@SneakyThrows
	public void acquireLicenseByPath(String path, String userId,String orderId,boolean autoUpdateSecureTime)
	{

		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		try{
			HeaderInformation header =getHeaderInfo(path);
			acquireLicenseByCID(header.contentID, userId, header.siteID, orderId, header.acquisitionURL, autoUpdateSecureTime);
		}catch(Exception e){
			if (e instanceof Ncg2Exception) throw e;
			throw new Ncg2Exception(e);
		}
	}
	
	@Override
	@SneakyThrows
	public void acquireLicenseByToken(String contentId,String userId,String siteId,String token,String licenseServerUrl,boolean autoUpdateSecureTime){
		
		if (core == null)
	            throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		boolean predefined = customHttpHeaders.containsKey(licenseServerUrl);
		String method = (!predefined) ? "PKI" : customHttpHeaders.get(licenseServerUrl);
		int errcode;
	
		if(method.compareTo("PKI") == 0 ){
			errcode = core.downloadLicenseByToken(userId, contentId, siteId,token,context.getPackageName(),licenseServerUrl,autoUpdateSecureTime,httpRequestCallbackAdapter);
		}else{
			RuntimeException e = new RuntimeException("Unknown secure channel method ["+method+"]");
			if(exceptionalEventListener != null)
				exceptionalEventListener.logException(e);
			throw e;
		}
		
		if(!predefined) customHttpHeaders.put(licenseServerUrl,method);


		// The core's last error text is read straight after the call, before any other core call
		// can replace it.
		String lastErrMsg = core.getLastErrorMsg();
		if(errcode == -268435192){
			String exmsg = String.format("Network error occurred.\n" +
			"Failed to acquire ncg license.\n"+
		    "ErrorMsg: [%s]\n" +
		    "Native Error Msg : [%s]\n" +
			"Android OS Version : [%s]\n",
		    Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode),lastErrMsg,Build.VERSION.RELEASE);
			Ncg2HttpException e = new Ncg2HttpException(licenseServerUrl,exmsg,		-1);
			throw e;
		}else if(errcode == -268427261){
			int errcode2 = core.getLastServerErrorCode();
			// a legacy device id already registered on the server is replaced by the hardware id
			if(this.deviceId.compareTo(LEGACY_DEVICE_ID) == 0 && errcode2 == 7003){
				core.LicMgr_RemoveRODBFile(this.licenseDirectory);
				// release() leaves the agent uninitialized, so the caller must call init() again
				// after this error before using the agent.
				if(isInitialized()) release();

				DeviceManager dm = new DeviceManager(context);
				this.deviceId = dm.getDeviceIdDirectly();
				try {
					dm.storeDeviceID(this.deviceId);
				}catch (Exception e){
					if (!(e instanceof Ncg2CryptoException)) throw e;
					dm.storeDeviceIDWithoutEncrypt(this.deviceId);
				}

				// The reported server code is replaced with this value so callers can tell that a
				// device id reset happened.
				errcode2 = -268433660;
			}
			String errmsg = core.getLastServerErrorMsg();

			String requestData = core.getLastRequestRowData();
			String request2 = core.getLastRequestPlainData();
			String responseData = core.getLastResponseRowData();

			String exmsg = String.format("[PKI] Failed to acquire ncg license. ErrorCode: [%d], ErrorMsg: [%s], lastErrorMsg : [%s] \nRequest Data : [%s]\n\nRequest Row Data : [%s]\n\nResponse Row Data : [%s]\n\n",errcode2,errmsg,lastErrMsg,request2,requestData,responseData);
			
			Ncg2ServerResponseErrorException ex = new Ncg2ServerResponseErrorException(exmsg,errcode2,errmsg,requestData,request2,responseData);
			if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
			throw ex;
		}else if(errcode == -268427264 || errcode == -268427263){
			String exmsg = String.format("Failed to acquire ncg license.\n"+
			"ErrorMsg: [%s]\n"+
			"Native Error Msg : [%s]\n" +
			"Android OS Version : [%s]\n"+
			"SDCard Path : [%s]\n",
		    Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode),lastErrMsg,Build.VERSION.RELEASE,
		    Environment.getExternalStorageDirectory().getAbsolutePath());

			Ncg2Exception ex = new Ncg2Exception(exmsg);
			if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
			throw ex;
		}else if(errcode == 0){
			return;
		}else{
			if(method.compareTo("DH") == 0 && isServerErrorCode(errcode)){
				String errmsg = responseMessage;
				String exmsg = String.format("[DH] Failed to acquire ncg license. ErrorCode: [%d], ErrorMsg: [%s] ",errcode,errmsg);
				Ncg2ServerResponseErrorException ex = new Ncg2ServerResponseErrorException(exmsg,errcode,errmsg);
				if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
				throw ex;
			}
			String exmsg = String.format("Failed to acquire ncg license by cid\nErrorMsg : [%s], LastError: [%s]", Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode),lastErrMsg);
			Ncg2Exception ex = new Ncg2Exception(exmsg,errcode);
			if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
			throw ex;
		}
	}	

	@Override
	@SneakyThrows
	public void acquireLicenseByCID(String contentId,String userId,String siteId,String orderId,String licenseServerUrl,boolean autoUpdateSecureTime){
		
		if (core == null)
	            throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		boolean predefined = customHttpHeaders.containsKey(licenseServerUrl);
		String method = (!predefined) ? "PKI" : customHttpHeaders.get(licenseServerUrl);
		int errcode;

		if(method.compareTo("DH") == 0){
			ContentLicenseRequest request = new ContentLicenseRequest(contentId,userId,orderId,licenseServerUrl,autoUpdateSecureTime);
			errcode = request.acquireLicense();
			if (errcode == 0) {
				updateSecureTime();
			}
		}else if(method.compareTo("PKI") == 0 ){
			errcode = core.downloadLicense(userId, contentId,siteId,orderId,context.getPackageName(),licenseServerUrl,autoUpdateSecureTime,httpRequestCallbackAdapter);
			// If the PKI attempt returns -268427260, the request is retried over DH, and "DH" is
			// recorded for the URL, so later calls to that URL go straight to DH.
			if(errcode == -268427260){ // fall back to the DH channel
				ContentLicenseRequest request = new ContentLicenseRequest(contentId,userId,orderId,licenseServerUrl,autoUpdateSecureTime);
				errcode = request.acquireLicense();
				if (errcode == 0) {
					updateSecureTime();
				}
				method = "DH";
			}
		}else{
			RuntimeException e = new RuntimeException("Unknown secure channel method ["+method+"]");
			if(exceptionalEventListener != null)
				exceptionalEventListener.logException(e);
			throw e;
		}
		
		// Only the first dispatch for a URL records its channel; a recorded entry is never
		// overwritten.
		if(!predefined) customHttpHeaders.put(licenseServerUrl,method);

		String lastErrMsg = core.getLastErrorMsg();
		if(errcode == -268435192){
			String exmsg = String.format("Network error occurred.\n" +
			"Failed to acquire ncg license.\n"+
		    "ErrorMsg: [%s]\n" +
		    "Native Error Msg : [%s]\n" +
			"Android OS Version : [%s]\n",
		    Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode),lastErrMsg,Build.VERSION.RELEASE);
			Ncg2HttpException e = new Ncg2HttpException(licenseServerUrl,exmsg,		-1);
			throw e;
		}else if(errcode == -268427261){
			int errcode2 = core.getLastServerErrorCode();
			// a legacy device id already registered on the server is replaced by the hardware id
			if(this.deviceId.compareTo(LEGACY_DEVICE_ID) == 0 && errcode2 == 7003) {
				core.LicMgr_RemoveRODBFile(this.licenseDirectory);
				if(isInitialized()) release();

				DeviceManager dm = new DeviceManager(context);
				this.deviceId = dm.getDeviceIdDirectly();

				try {
					dm.storeDeviceID(this.deviceId);
				}catch (Exception e){
					if (!(e instanceof Ncg2CryptoException)) throw e;
					dm.storeDeviceIDWithoutEncrypt(this.deviceId);
				}

				errcode2 = -268433660;
			}

			String errmsg = core.getLastServerErrorMsg();

			String requestData = core.getLastRequestRowData();
			String request2 = core.getLastRequestPlainData();
			String responseData = core.getLastResponseRowData();

			String exmsg = String.format("[PKI] Failed to acquire ncg license. ErrorCode: [%d], ErrorMsg: [%s], lastErrorMsg : [%s] \nRequest Data : [%s]\n\nRequest Row Data : [%s]\n\nResponse Row Data : [%s]\n\n",errcode2,errmsg,lastErrMsg,request2,requestData,responseData);
			Ncg2ServerResponseErrorException ex = new Ncg2ServerResponseErrorException(exmsg,errcode2,errmsg,requestData,request2,responseData);
			if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
			throw ex;
		}else if(errcode == -268427264 || errcode == -268427263){
			String exmsg = String.format("Failed to acquire ncg license.\n"+
			"ErrorMsg: [%s]\n"+
			"Native Error Msg : [%s]\n" +
			"Android OS Version : [%s]\n"+
			"SDCard Path : [%s]\n",
		    Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode),lastErrMsg,Build.VERSION.RELEASE,
		    Environment.getExternalStorageDirectory().getAbsolutePath());

			Ncg2Exception ex = new Ncg2Exception(exmsg);
			if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
			throw ex;
		}else if(errcode == 0){
			return;
		}else{
			if(method.compareTo("DH") == 0 && isServerErrorCode(errcode)){
				String errmsg = responseMessage;
				String exmsg = String.format("[DH] Failed to acquire ncg license. ErrorCode: [%d], ErrorMsg: [%s] ",errcode,errmsg);
				Ncg2ServerResponseErrorException ex = new Ncg2ServerResponseErrorException(exmsg,errcode,errmsg);
				if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
				throw ex;
			}else{
				String exmsg = String.format("Failed to acquire ncg license by cid\nErrorMsg : [%s], LastError: [%s]", Ncg2CoreErrorCode.getErrorMsgFromErrCode(errcode),lastErrMsg);
				Ncg2Exception ex = new Ncg2Exception(exmsg,errcode);
				if(exceptionalEventListener != null)exceptionalEventListener.logException(ex);
				throw ex;
			}
		}
	}

	@Override
	public void removeLicenseByCID(String contentId, String siteId)
			throws Ncg2Exception {

		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		int errCode = core.LicMgr_RemoveContentsLicense(contentId, siteId);
		if (errCode == -268433887 || errCode == -268433886) {
			return;
		} else if (errCode == 0) {
			return;
		}

		throw new Ncg2Exception("Failed to remove content license."+ Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode),errCode);
	}

	@Override
	public void removeLicenseByPath(String file) throws Ncg2Exception {
		if (core == null)
			throw new IllegalStateException("You must call Ncg2Agent.init() method first.");

		HeaderInformation header = getHeaderInfo(file);
		int errCode = core.LicMgr_RemoveContentsLicense(header.contentID, header.siteID);
		if (errCode == -268433887 || errCode == -268433886) {
			return;
		} else if (errCode == 0) {
			return;
		}
		throw new Ncg2Exception("Failed to remove content license."
				+ Ncg2CoreErrorCode.getErrorMsgFromErrCode(errCode),
				errCode);
	}
}
