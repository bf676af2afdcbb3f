/*
 * Static Android helpers for file and storage handling, HTTP downloads and requests, time lookup,
 * preferences, toasts, unit conversion and light string parsing, with no instance state. The HTTP
 * helpers layer on each other: the full-body byte loader feeds the string loader, which feeds the
 * JSON loader, and getUrlResult builds a query string before delegating to getHttpResult. Shared
 * static state is limited to _backend and _socketPort, which getMediaPlayerBackend fills on a
 * worker thread and isOpenCore triggers lazily while _backend is still MP_UNKNOWN, plus g_toast,
 * which keeps the last toast shown. Settings helpers all read and write the same private
 * preferences file, "settingValue".
 */
package com.privofen.ncg.jni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.privofen.ncg2.Ncg2Exception;
import com.privofen.ncg2.Ncg2HttpException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "DefaultLocale", "SimpleDateFormat", "WorldWriteableFiles" })
public class Util {

    // Log tag shared by every Log call in this class, including the network and shell helpers, not
    // only backend detection.
    static final String TAG = "detectBackend";
    // Possible values of _backend; isOpenCore relies on their order, treating anything below
    // MP_STAGEFRIGHT as not Stagefright.
    public static final int MP_UNKNOWN = 0;
    public static final int MP_OPENCORE = 1;
    public static final int MP_STAGEFRIGHT = 2;
    
    
    // Reference density used by dip2pixel and pixel2dip as the fixed counterpart to the device
    // density.
    public static final float DEFAULT_HDIP_DENSITY_SCALE = (float)1.5;

    // Evaluated once at class load, so it keeps the storage state of that moment and counts only a
    // read-write mount, unlike isExternalStorageAvailable.
    static boolean m_isAvailableExternalMemory = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    // Written by the detection worker thread; stays MP_UNKNOWN if detection times out or fails, so
    // isOpenCore will probe again on its next call.
    public static int _backend = MP_UNKNOWN;

    private static final long SIZE_KB = 1024L;
    private static final long SIZE_MB = SIZE_KB * SIZE_KB;
    private static final long SIZE_GB = SIZE_MB * SIZE_KB;

    // Inflates with a null parent, so the resource's root must be a ViewGroup or the cast fails,
    // and root layout parameters are not applied.
    public final static ViewGroup GetExternalView(Context ctx, int res) {
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return (ViewGroup)inflater.inflate(res, null);
    }
    
    public final static boolean checkIfFileExists(String s) {
    	  return (s != null) ? (new File(s)).exists() : false;    	
    }
    
	// Opens the package installer on the given file and finishes the calling activity; if starting
	// the intent throws, the error is only printed and the activity stays open.
	public static void ExecuteApk(Activity act, String sApkPath)
	{
		Uri uri = Uri.fromFile(new File(sApkPath));
	
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			act.startActivity(intent);
			
			act.finish();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	// Free space is available block count times block size, both as long, so large volumes do not
	// overflow int.
	public static long GetAvailableExternalMemorySize()
	{
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		
		return availableBlocks * blockSize;
	}
	
	public static long GetAvailableInternalMemorySize()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		
		return availableBlocks * blockSize;
	}
	
	// Total size is block count times block size of the external storage root.
	public static long GetTotalExternalMemorySize()
	{
		Environment.getExternalStorageState();
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
    }
    
    public static long GetTotalInternalMemorySize()
    {
    	File path = Environment.getDataDirectory();
    	StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
    }
    
    // Returns only direct subdirectories; a missing or unreadable directory gives an empty list
    // because listFiles returns null.
    public final static ArrayList<File> getFolderList(String dir){
    	ArrayList<File> folders = new ArrayList<File>();
        File[] files = new File(dir).listFiles();
        
        if(files != null) {
            for(File file: files) {
    	        if(file.isDirectory()) {
    	        	folders.add(file);
    	        }
    		}	    	
        }
        return folders;
    }
    
    // Moves by rename: an existing destination is deleted first unless it is the same absolute
    // path as the source, then renameTo decides the result. Returns false when the source is
    // missing or the rename fails.
    public final static boolean moveFile(String inf, String out){
	
    	File a = new File(inf);
    	File b = new File(out);
    	
    	if(!a.exists())
    		return false;
    	
    	if( b.exists() && a.getAbsolutePath().compareTo(b.getAbsolutePath()) != 0 ) {
    		b.delete();
    	}
    	
    	return a.renameTo(b);
    }
    
    // Returns only regular files directly inside dir; a missing directory yields an empty list.
    public final static ArrayList<File> getFileList(String dir){
    	ArrayList<File> files = new ArrayList<File>();
        File[] dircontents = new File(dir).listFiles();
        if(dircontents!=null) {
	        for(File file: dircontents) {
		        if(file.isFile()) {
		        	files.add(file);
		        }
			}
        }
        return files;
    }
    
    public final static void deleteFile(String filePath){
    	File file = new File(filePath);
    	if( file.exists() ){
    		file.delete();
    	}
    }
    
    // Copies in 4096-byte chunks; a missing source returns silently, and I/O errors are printed
    // rather than thrown, so callers cannot tell success from failure.
    public final static void file_copy(String inFile,String outFile) {

    	File a = new File(inFile);
    	File b = new File(outFile);
    	
    	if(!a.exists())
    		return;
    	
    	try {       
	    	FileInputStream fis  = new FileInputStream(a);       
	    	FileOutputStream fos = new FileOutputStream(b);       
	    	byte[] buf = new byte[4096];       
	    	int i = 0;       
	    	while ((i = fis.read(buf, 0, 4096)) > 0) {            
	    		fos.write(buf,0,i);       
	    	}
	    	fos.flush();        
	    	fos.close();        
	    	fis.close();   
    	} catch (FileNotFoundException ex) {       
    		ex.printStackTrace();   
    	} catch (IOException ex) {       
    		ex.printStackTrace();   
    	} 
  
    }
	
    // Thresholds are strict, so exactly 1024 prints "1024 byte", while 1536 gives "1.50 KB" and
    // 1572864 gives "1.50 MB". Zero or negative prints "0", and the default locale picks the
    // decimal separator.
    public final static String getFileSizeString(long fileSize)
    {
        String ret = "";
        try {
            if (fileSize <= 0)
                ret = String.format("0");
            else if (fileSize > SIZE_GB)
                ret = String.format("%.2f GB", (float) fileSize / SIZE_GB);
            else if (fileSize > SIZE_MB)
                ret = String.format("%.2f MB", (float) fileSize / SIZE_MB);
            else if (fileSize > SIZE_KB)
                ret = String.format("%.2f KB", (float) fileSize / SIZE_KB);
            else if (fileSize > 0)
                ret = String.format("%d byte", fileSize);
        } catch (IllegalFormatException ife) {

        } catch (NullPointerException ne) {

        }
        return ret;
    }
    
    // Creates the directory and any missing parents unless a directory already exists there; the
    // mkdirs result is ignored.
    public final static void mkdir(final String path){
    	final File folder = new File(path);
    	if( !folder.isDirectory() ) { folder.mkdirs(); }
    }
    
    // Takes the text after the last dot and strips one or more trailing "ncg" layers. For example,
    // "movie.MP4.ncg" gives "ncg", recurses on "movie.MP4", and returns "mp4" lowercased. Without
    // an ncg layer the case is kept, and a name without a dot is returned whole.
    public final static String getExtension(String fileName){
    	String extension = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());
    	if(extension.compareTo("ncg")==0)
    		return getExtension(fileName.substring(0, fileName.length()-extension.length()-1)).toLowerCase();
    	else
    		return extension;
    }
    
    public final static String getExternalPath() {
    	return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
    
    // Backslashes become slashes before splitting, so "C:\a\b.txt" gives "b.txt". Trailing empty
    // segments are dropped by split, so "a/b/" gives "b", and "/" yields no segments and is
    // returned unchanged.
    public final static String getFilenameFromFilePath(String filepath) {
    	String path = filepath.replace('\\', '/');
    	String[] namelist = path.split("/");
    	
    	if( namelist == null ) {
    		return null;
    	} else if( namelist.length < 1 ) {
    		return path;
    	}
    	return namelist[namelist.length-1];
    }
    
    // Returns the ConnectivityManager type constant of the first network reported as connected or
    // connecting, or -1 when none is.
    public final static int getConnectedNetwork(Context ctx) {
    	ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo[] infoList = manager.getAllNetworkInfo();
    	for(NetworkInfo info : infoList) {
    		if(info.isConnectedOrConnecting())
    			return info.getType();
    	}
    	return -1;
    }
    
    // Lets the system choose orientation again after lockScreenRotation.
    public final static void unlockScreenRotation(Activity act) {
		act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
    
    public final static boolean isScreenLandscape(Context ctx) {
		Configuration config = ctx.getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		} else {
			return false;
		}
    }
    
    // Pins the activity to its current orientation; any other configuration orientation value
    // leaves the requested orientation untouched.
    public final static void lockScreenRotation(Activity act) {
		Configuration config = act.getResources().getConfiguration();
		switch (config.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		}
    }
    
	// Reads exactly fileSize bytes from the start of the resource. The Range header asks for bytes
	// 0 through fileSize, and the loop stops once offset reaches fileSize, so a 100-byte request
	// fills a 100-byte buffer. A stream that ends early, or any connection error, becomes
	// Ncg2HttpException with code -1.
	public final static byte[] loadHttpFileBytes(String fileURL,int fileSize) throws Ncg2HttpException {
		
		try {
			URL url = new URL(fileURL);
			HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Range", "bytes=0-" + fileSize);
			conn.connect();
			InputStream is = conn.getInputStream();
			byte[] byteBuffer = new byte[fileSize];
			int nRead = 0,offset = 0;
			do {
			      nRead=is.read(byteBuffer, offset, fileSize-offset);
			      if(nRead < 0)
			    	  throw new IOException("Unexpected end of stream");
			      offset+=nRead;
			} while(offset<fileSize);
			is.close();  
			return byteBuffer;
		}catch(MalformedURLException  e) {
			throw new Ncg2HttpException(fileURL, "MalformedURLException Occurred, "+e.getMessage() , -1);
		}catch (IOException e) {
			throw new Ncg2HttpException(fileURL, "IOExcetpion Occurred, "+e.getMessage() , -1);
		}
		
	}
	
    // Reads the whole body with a 5 s connect and 3 s read timeout. Any malformed URL or I/O
    // failure, including an error status that makes getInputStream throw, returns null.
    public final static byte[] loadHttpFileBytes(String fileURL) {
    		
    		try {
    			URL url = new URL(fileURL);
    			HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
    			conn.setRequestMethod("GET");
    			conn.setConnectTimeout(5000);
    			conn.setReadTimeout(3000);
    			conn.connect();
    			InputStream is = conn.getInputStream();
    			ByteArrayOutputStream baos = new ByteArrayOutputStream();
    			byte[] byteBuffer = new byte[4096];
    			int nRead = 0;
    			while( (nRead=is.read(byteBuffer)) > 0 ) {
    				baos.write(byteBuffer, 0, nRead);
    			}
    			is.close();
    			return baos.toByteArray();
    		}catch(MalformedURLException  e) {
    			e.printStackTrace();
    			return null;
    		} catch (IOException e) {
    			e.printStackTrace();
    			return null;
    		}
    		
    }
	
	// Decodes the downloaded bytes with the platform default charset; null means the download
	// failed.
	public final static String loadHttpFileString(String fileURL) {
		byte[] fileData = loadHttpFileBytes(fileURL);
		if(fileData == null)
			return null;
		else
			return new String(fileData);
	}
	
	// Returns null both when the download fails and when the body is not a JSON object.
	public final static JSONObject loadHttpJSONFile(String fileURL)
	{
		String strData = loadHttpFileString(fileURL);
		if(strData == null)
		{
			return null;
		}
		else
		{
			try {
				return new JSONObject(strData);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
	}
	
	// Returns the value trimmed, or null when the key is missing or getString cannot give a
	// string.
	public final static String getStringFromJSON(JSONObject jo, String key)
	{
		try
		{
			return jo.getString(key).trim();
		}
	    catch(org.json.JSONException ex)
	    {
	        return null;
	    }
	}
	
	public final static boolean isHttp(String mediaURL)
	{
		return mediaURL.startsWith("http://") || mediaURL.startsWith("https://");
	}

	// Characters Uri.encode leaves unescaped on top of its default unreserved set, so the scheme,
	// path, query separators and key=value pairs survive encoding.
	private static final String ALLOW_URI = ":/._?&=";
	
	public final static String safeUrlEncoder(String rawURL)	{
		return safeUrlEncoder(rawURL, "UTF-8");
	}
	
	// The encoding argument is not used; Uri.encode always encodes as UTF-8.
	public final static String safeUrlEncoder(String rawURL, String encoding)	{
		String strURL = Uri.encode(rawURL, ALLOW_URI);
		
		String lwrURL = strURL.toLowerCase();
		if(!(lwrURL.startsWith("http://") || lwrURL.startsWith("https://")))
			return "http://"+strURL;
		else
			return strURL;
	}
	
	// Downloads into the app's private files directory only if that file is not already there, so
	// an existing file counts as cached and returns true without any network access.
	@SuppressLint({ "SdCardPath", "WorldReadableFiles" })
	public static boolean loadHttpImageFileAndSaved(Activity act, String fileURL, String fileName)
	{
		String destPath = String.format("/data/data/%s/files", act.getPackageName());
		if(checkIfFileExists(destPath + "/" + fileName)) 
			return true;
		try
		{
			URL url = new URL(fileURL);
			
			HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
			conn.setRequestMethod("GET");
			conn.connect();
			InputStream is = conn.getInputStream();
			byte[] byteBuffer = new byte[4096];
			
			FileOutputStream fos = null;
			// Both streams are closed in finally even if writing fails.
			try {
				fos = act.openFileOutput(fileName, Activity.MODE_PRIVATE);
			
				int nRead = 0;
				while( (nRead=is.read(byteBuffer)) > 0 )
				{
					fos.write(byteBuffer, 0, nRead);
				}
				fos.flush();
			} finally {
				is.close();
				if(fos != null)
					fos.close();
			}
			return true;
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// Removes a partial file so the existence check above will not treat it as a complete
			// cached copy next time.
			act.deleteFile(fileName);
			return false;
		}
	}
	
	// Decodes from the same private path that loadImageFileAndSaved writes to; BitmapFactory
	// returns null for a missing or undecodable file.
	@SuppressLint("SdCardPath")
	public static Bitmap loadImageFile(Activity act, String fileName)
	{
		String destPath = String.format("/data/data/%s/files", act.getPackageName());
		return BitmapFactory.decodeFile(destPath + "/" + fileName);
	}
	
	// Formats the current device clock in GMT as yyyy-MM-ddTHH:mm:ssZ.
	public final static String getDeviceGMTTime()
	{
		DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		fmt.setTimeZone(java.util.TimeZone.getTimeZone("gmt"));
		Date dt = new Date();
		return fmt.format(dt);
	}
	
	// Parses gmtTime as GMT using srcFormat and formats it in the device's default time zone using
	// destFormat; a parse failure returns null.
	public static String gmtToLocalTime(String gmtTime, String srcFormat, String destFormat)
	{
		DateFormat srcFmt = new SimpleDateFormat(srcFormat);
		srcFmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			Date dt = srcFmt.parse(gmtTime);
			return new SimpleDateFormat(destFormat).format(dt);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	// The server gives seconds, so they are multiplied by 1000 for Calendar. Setting the zone to
	// GMT recomputes the fields, and MONTH gets +1 because Calendar months start at zero.
	public final static String getNetworkTime() throws IOException {
        long time = getNetworkTimeFromTimeServer();
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        
        return String.format("%04d-%02d-%02dT%02d:%02d:%02dZ", 
        		calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
        		calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }
	
	/*
	 * IOException을 던지는 경우 : network에 연결되지 않았거나 timeserver가 응답하지 않는 경우 
	 */
    
    public final static long getNetworkTimeFromTimeServer() throws IOException {
		// Tried in order on the time protocol port 37; the first server that connects and answers
		// within 1 s wins.
		String[] ntpList = {
				"time.bora.net",
				"time.ewha.net",
				"time.korserve.net",
				"time.nuri.net"};
		Socket socket = null;
        long time = 0;
        int readLength = 0;
        byte[] buffer = new byte[8];
        
    	for(String ntpAddr : ntpList) {
    		try {
        		InetSocketAddress sockaddr = new InetSocketAddress(ntpAddr,37);
        		socket = new Socket();
        		socket.setSoTimeout(1000);
        		socket.connect(sockaddr, 1000);
        		BufferedInputStream inStream = new BufferedInputStream(socket.getInputStream());
	            // A single read of up to 8 bytes; the protocol answer is 4 bytes of big-endian
	            // seconds.
	            readLength = inStream.read(buffer);
	            inStream.close();
	            socket.close();
	            // Assembles the bytes big-endian: with 4 bytes read, byte 0 is shifted by 24 bits,
	            // byte 1 by 16, and so on.
	            for (int i = 0; i < readLength; i++) {
	                time += (buffer[i] & 0x000000FFL) << (readLength - 1 - i) * 8;
	            } 
	            // Converts seconds counted from 1900 to seconds since the Unix epoch of 1970.
	            time -= 2208988800L;
        		return time;
    		} catch (UnknownHostException e) {
        		e.printStackTrace();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}	
    	}
    	throw new IOException("Cannot get network time.");
	}
	
	// True for both read-write and read-only mounts.
	public static boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		if ( Environment.MEDIA_MOUNTED.equals(state) ||
				Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}
	
	// Builds externalRoot/packageName/dnp and creates it if missing before returning it.
	public final static String getDnpPath(Context context) {
		String dnpPath = Util.getExternalPath() + "/" + context.getPackageName() + "/dnp";
		Util.mkdir(dnpPath);
		return dnpPath;
	}
	
	// Posts name/value pairs as a UTF-8 form, pairing entries only up to the shorter array.
	// BasicResponseHandler returns the body for 2xx statuses and throws otherwise, which, like
	// other I/O errors, ends in null.
	public final static String postUrlResult(HttpClient client, String strUrl,
			String[] paramName, String[] paramValue) {
		
		HttpPost post = new HttpPost(strUrl);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		ArrayList<BasicNameValuePair> parameters = new ArrayList<BasicNameValuePair>();
		int minLength = Math.min(paramName.length, paramValue.length);
		
		for(int i = 0; i < minLength; i++) {
			parameters.add(new BasicNameValuePair(paramName[i], paramValue[i]));
		}
		try {
			UrlEncodedFormEntity urlForm = new UrlEncodedFormEntity(parameters, HTTP.UTF_8);
			post.setEntity(urlForm);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
        try {
        	HttpResponse response = FirebasePerfHttpClient.execute(client, post);
        	String result = responseHandler.handleResponse(response);
            return result;
        }catch (ClientProtocolException e)  {
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        }
        
    	return null;
	}
	
	// Sets 5 s connect and read timeouts on the client's own params, so they also apply to later
	// requests made with the same client. Non-2xx statuses and errors return null.
	public final static String getHttpResult(String url,HttpClient client) {
		HttpGet get = new HttpGet(url);
		BasicResponseHandler responseHandler = new BasicResponseHandler();
		HttpResponse response;
		HttpParams params = client.getParams();
		
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		
		try {
			response = FirebasePerfHttpClient.execute(client, get);
			return responseHandler.handleResponse(response);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public final static String getUrlResult(HttpClient client, String strUrl,
			String[] paramName, String[] paramValue) {
		int minLength = Math.min(paramName.length, paramValue.length);
		
		for(int i = 0; i < minLength; i++) {
			StringBuilder sb = new StringBuilder();
			sb.append(strUrl + (i == 0 ? "?" : "&") );
			sb.append(paramName[i] + "=");
			sb.append(paramValue[i]);
			strUrl = sb.toString();
		}
		
        Log.d(TAG, strUrl);
        
        return getHttpResult(strUrl, client);
	}
	
	// commit writes synchronously to the shared "settingValue" file.
	public final static void setSettingValue(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("settingValue", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public final static String getSettingValue(Context context, String key) {
		return getSettingValue(context, key, "");	
	}
	
	// Returns defaultValue when the key is absent; the two-argument overload uses "".
	public final static String getSettingValue(Context context, String key, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("settingValue", Context.MODE_PRIVATE);
		return prefs.getString(key, defaultValue);
	}
	
	// Writes pairs up to the shorter array's length in a single commit.
	public final static void setSettingValue(Context context, String keyList[], String valueList[]) {
		SharedPreferences prefs = context.getSharedPreferences("settingValue", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		int minLength = Math.min(keyList.length, valueList.length);
		for(int i = 0; i < minLength; i++) editor.putString(keyList[i], valueList[i]);
		editor.commit();
	}
	
	// Returns one value per key in the same order, with "" for absent keys.
	public final static String[] getSettingValue(Context context, String keyList[]) {
		SharedPreferences prefs = context.getSharedPreferences("settingValue",
				Context.MODE_PRIVATE);
		String[] returnList = new String[keyList.length];
		for(int i = 0; i < keyList.length; i++) {
			returnList[i] = prefs.getString(keyList[i], "");
		}
		return returnList;
	}
	
	// True only when the backend is not Stagefright (including still unknown after a probe) and
	// the release version is below 2.3 by checkAndroidVersion.
	public static boolean isOpenCore() {
		if(_backend == MP_UNKNOWN) {
			getMediaPlayerBackend();
		}
		return _backend < MP_STAGEFRIGHT && !checkAndroidVersion();
	}

	// Any suffix after the first "-" is dropped, so "4.0.3-abc" becomes "4.0.3". A version with
	// fewer than two dotted parts, such as "4", returns false, and a non-numeric part is caught
	// and yields true.
	public static boolean checkAndroidVersion() {
		String stringVersion = android.os.Build.VERSION.RELEASE;
		int lowerBound = stringVersion.indexOf("-");
		String versionToken;
		if( lowerBound > 0 ) {
			versionToken = stringVersion.substring(0, lowerBound);
		} else {
			versionToken = stringVersion;
		}
		try {
			String[] tokenList = versionToken.split("\\.");
			if(tokenList.length < 2)
				return false;
			// The minor number is checked only for major 2, so "2.3", "2.4" and "4.0" pass while
			// "2.2" fails.
			if(Integer.valueOf(tokenList[0]) < 2)
				return false;
			if(Integer.valueOf(tokenList[0]) == 2 && Integer.valueOf(tokenList[1]) < 3)
				return false;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	// Serves a local socket to a MediaPlayer and detects its backend from the request it sends.
	private static int getMediaPlayerBackend()
	{
		// portCountDown signals that _socketPort is set; downloadCountDown signals that the worker
		// has read the request or failed.
		final CountDownLatch portCountDown = new CountDownLatch(1);
		final CountDownLatch downloadCountDown = new CountDownLatch(1);
	
	    ExecutorService executor = Executors.newSingleThreadExecutor();
	    executor.submit(new Runnable() {
	    	
			@Override
			public void run() {
				try {
					// Port 0 lets the system pick a free port, which is published through
					// _socketPort for the URL below.
					ServerSocket socket = new ServerSocket(0);
					_socketPort = socket.getLocalPort();
					portCountDown.countDown();
					
					Socket s = socket.accept();
					Log.i(TAG, "accepted connection");
	
					InputStream input = s.getInputStream();
					
					byte[] data = new byte[2048];
					int nRead = -1;
					// Blocks until the first non-empty chunk of the player's request arrives; only
					// that chunk is searched for a backend marker.
					while(nRead <= 0){
						nRead = input.read(data);
					}
					
					String stringMessage = new String(data, 0, nRead);
					
					if(stringMessage.indexOf("stagefright") >= 0)
					   	_backend = MP_STAGEFRIGHT;
					else if(stringMessage.indexOf("OpenCORE") >= 0)
							_backend = MP_OPENCORE;
					s.close();
					socket.close();
				} catch (IOException e) {
					Log.w(TAG, e.toString());
				} finally {
					// Counted down on every path so the waiting thread is released even after an
					// error.
					downloadCountDown.countDown();
				}
			}});
	    
	    Log.i(TAG, "waiting for socket port...");
		try {
			// Waits at most 500 ms; if the worker has not bound yet, _socketPort still holds
			// whatever value it had before.
			portCountDown.await(500, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {}
	
	    android.media.MediaPlayer player = new android.media.MediaPlayer();
	    
		try {
			String url = String.format("http://127.0.0.1:%d/", _socketPort);
			Log.i(TAG, "connecting to " + url);
			player.setDataSource(url);
			// Preparing makes the player connect to the local socket and send its request.
			player.prepareAsync();
		} catch (Exception e2) {
			Log.w(TAG, e2.toString());
			player.release();
			return MP_UNKNOWN;
		}
	
		Log.i(TAG, "waiting for connection to finish...");
	    try {
			// After at most 500 ms, whatever _backend holds is reported, so a slow response leaves
			// it MP_UNKNOWN.
			downloadCountDown.await(500, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {}
	    Log.i(TAG, "connection finished");
	        
		String backendName;
		switch(_backend) {
		case MP_UNKNOWN:
			backendName = "Unknown";
			break;
		case MP_OPENCORE:
			backendName = "OpenCORE";
			break;
		case MP_STAGEFRIGHT:
			backendName = "Stagefright";
			break;
		default:
			backendName = "";
		}
			
	    Log.i(TAG, "MediaPlayer backend is " + backendName);
	    player.release();
	    return _backend;
	}
	
    // Holds the most recent toast created by showSimpleMsg.
    static Toast g_toast = null;
    
	public final static void showSimpleMsg(Context context, String str) {
        showSimpleMsg(context, str, 0);
    }

	public final static void showSimplyMsg(Context context, String str) {
        showSimpleMsg(context, str, 0);
    }
    
	public final static void showSimpleMsgLong(Context context, String str) {
        showSimpleMsg(context, str, 1);
    }
    
	// duration 0 and 1 match Toast.LENGTH_SHORT and LENGTH_LONG. The calling thread then sleeps 5
	// ms.
	public final static void showSimpleMsg(Context context, String str, int duration) {
        g_toast = Toast.makeText(context, str, duration);
        g_toast.show();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }

    public final static void showSimpleMsg(Context context, int res_id) {
        showSimpleMsg(context, context.getResources().getString(res_id), 0);
    }

    public final static void showSimpleMsgLong(Context context, int res_id) {
        showSimpleMsg(context, context.getResources().getString(res_id), 1);
    }
    
    // Negative input gives "00:00:00"; the hour is omitted when zero. For example, 3723000 ms
    // gives hour 1, min 2, sec 3, printed as "1:02:03", while 65000 gives "01:05".
    public final static String msecInt2timeValue(int msec) {
    	if( msec < 0 ) return "00:00:00";
    	int hour = msec / 3600000;
    	int remain = msec - 3600000 * hour;
    	int min = remain / 60000;
    	int sec = (remain - 60000 * min) / 1000;
    	if( hour == 0 ) return String.format("%02d:%02d", min, sec);
    	return String.format("%01d:%02d:%02d", hour, min, sec);
    }
    
    // Returns the text between the first opening tag and the following closing tag. For "<a
    // x=1>hi</a>" with tag "a", the opening '>' is at 6 and "</a>" at 9, giving "hi". If there is
    // no opening or closing tag, the result is null.
    public final static String parserTag(String data,String sTag) {
    	int nStPos = data.indexOf("<"+sTag);
    	if( nStPos < 0 ) return null;
    	int nEdPos = data.indexOf(">",nStPos+sTag.length()+1);
    	int nEnPos = data.indexOf("</"+sTag+">",nEdPos);
    	
    	if( nEnPos < 0 ) return null;
    	if( nStPos+sTag.length()+2 == nEnPos-1 ) return "";
    	return data.substring(nEdPos+1,nEnPos);
    }
    
    // Handles quoted and unquoted values. For `id="42" b>` the quote search starts after `id="`
    // and gives "42". For `id=42 b>` no quote lies before '>', so the value ends at the next
    // space, again "42". With neither, it ends at '>' or at the end of the text.
    public final static String parserAttr(String data,String sAttr) {
    	int nStPos = data.indexOf(sAttr+"=\"");
    	if( nStPos < 0 ) {
	    	nStPos = data.indexOf(sAttr+"=");
	    	if( nStPos < 0 ) return null;
    	}
    	int nEdPos = data.indexOf(">",nStPos+sAttr.length()+1);
    	if( nEdPos == -1 ) nEdPos = data.length();
    	
    	int nEnPos = data.indexOf("\"",nStPos+sAttr.length()+2);
    	int nStep = 2;
    	// nStep is the offset from the attribute name to the value start: 2 skips `="`, 1 skips
    	// only `=`.
    	if( nEnPos == -1 || nEnPos > nEdPos ) {
    		nEnPos = data.indexOf(" ",nStPos+sAttr.length()+2);
    		nStep = 1;
    		if( nEnPos == -1 || nEnPos > nEdPos ) {
    			nEnPos = data.indexOf(">",nStPos+sAttr.length()+2);
    			if( nEnPos == -1 ) nEnPos = data.length();
    		}
    	}

    	if( nEnPos < 0 ) return null;
    	if( nStPos+sAttr.length()+nStep == nEnPos ) return "";
    	return data.substring(nStPos+sAttr.length()+nStep,nEnPos);
    }
	
    // Narrows the search to the attribute text of the first matching tag before extracting. The
    // tag must be followed by '>', otherwise substring throws.
    public final static String parserAttr(String data,String sTag,String sAttr) {
    	int nStPos = data.indexOf("<"+sTag);
    	if( nStPos < 0 ) return null;
    	int nEdPos = data.indexOf(">",nStPos+sTag.length()+1);
    	data = data.substring(nStPos+sTag.length()+1,nEdPos);
    	return parserAttr(data,sAttr);
    }
    
    // Divides by the device density and multiplies by 1.5: at density 2.0, 100 becomes 75.
    // pixel2dip applies the inverse, up to int truncation.
    public final static int dip2pixel(Context context, int dip)
    {
        return (int)(dip / context.getResources().getDisplayMetrics().density * DEFAULT_HDIP_DENSITY_SCALE);
    }
    
    public final static int pixel2dip(Context context, int pixel)
    {
        return (int)(pixel / DEFAULT_HDIP_DENSITY_SCALE * context.getResources().getDisplayMetrics().density);
    }
    
    // Loads lib<name>.so from the app's native library directory by absolute path; returns false
    // without loading if the file is absent, while load errors from System.load propagate.
    @SuppressLint("SdCardPath")
    public final static boolean loadLibrary(Context context, String libraryName)
    {
    	String fmt = "%s/lib%s.so";
            
    	String libLocation = String.format(fmt, context.getApplicationInfo().nativeLibraryDir, libraryName);
    	File libFile = new File(libLocation);
        if(libFile.exists())
        {
        	System.load(libLocation);
        	return true;
        }
        else
        {
            return false;
        }
    }
    
    // For local paths, makes one read of up to size bytes, and the string uses the count actually
    // read; an empty file gives "". Open and read errors are rethrown as Ncg2Exception. For HTTP
    // paths, the ranged loader must return exactly size bytes or throw.
    public static String readFile(String path, int size)
    {
    	byte[] buffer;
    	if( !isHttp(path) ) {
    		buffer = new byte[size];
    		File file = new File(path);
    		FileInputStream fis;
    		try {
    			fis = new FileInputStream(file);
    			size = fis.read(buffer);
    			if( size == -1 ) return "";
    		} catch (FileNotFoundException e) {
    			throw new Ncg2Exception(e);
    		} catch (IOException e) {
    			throw new Ncg2Exception(e);
    		}
    		try {
    			fis.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	} else {
    		buffer = loadHttpFileBytes(path, size);
    	}
    	return new String(buffer, 0, size);
    }
    
    // Port of the local detection socket, set by the worker thread in getMediaPlayerBackend.
    public static int _socketPort;

	/**
	 * Checks whether the promiscuous flag (0x100) of the loopback interface is set.
	 * @returns true if a packet sniffer is running
	 */
	public static boolean checkPacketSnifferRunning()
	{
		int flag;
		try{
			// The flags file holds a hex value such as "0x1109", which is parsed as base 16 after
			// removing "0x". An empty shell result fails to parse and yields false.
			String oneline = shellCmdExecute("cat /sys/class/net/lo/flags");
			flag = Integer.parseInt(oneline.replace("0x", "").trim(), 16);
		}catch(NumberFormatException e){
			Log.d(TAG, "[checkPacketSnifferRunning] NumberFormatException Exception Occured!");
			e.printStackTrace();
			return false;
		}
		return (flag & 0x100) == 256;
	}

	// Runs the command through sh -c and returns stdout, with each line followed by "\n"; stderr
	// is not read, and any failure returns "".
	private static String shellCmdExecute(String cmd){
		String line = null;
		String[] sysCommand = new String[]{"/system/bin/sh", "-c", cmd};

		Runtime run = Runtime.getRuntime();
		StringBuilder builder = new StringBuilder();
		try {
			Process p = run.exec(sysCommand);
			BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while((line = buf.readLine()) != null){
				Log.d(TAG, "[shellCmdExecute] shellCmdExecute()  : " + line);
				builder.append(line);
				builder.append("\n");
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
