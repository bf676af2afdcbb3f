/*
 * Finds the encryption key reference of an HLS playlist, read either from a URL or from a local
 * file. It takes the URI of the first #EXT-X-KEY tag. When the playlist has no key tag, it follows
 * the line after the first #EXT-X-STREAM-INF tag to one variant playlist and looks there instead.
 * downloadAndParseKeyFile then reads up to 1024 bytes from mKeyUrl and, for a key starting with
 * NCGFILE_HEADER, stores its cid and sid for the getters. replaceLocalM3U8 separately writes
 * copies of a local master playlist and its variants, with key URIs pointing to a given local
 * path. It relies on mM3U8Path set by doExtractKeyPath.
 */
package com.privofen.ncg2;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class M3U8KeyFileExtractor
{
	/**
	 * Used for both the connect timeout and the read timeout of the plain HttpURLConnection path.
	 */
	private static final int NETWORK_TIMEOUT_MS = 10000;
	private static final String tagOfKeyURI = "URI=\"";
	private static final String tagOfKeyFile = "#EXT-X-KEY";
	private static final String tagOfSubM3U8File = "#EXT-X-STREAM-INF";
	
	private String mM3U8Url;
	private String mM3U8Data;
	private String mKeyUrl;
	private String mKeyData;
	private String mContentID;
	private String mSiteID;
	private boolean mIsNcgContent;
	private String mM3U8Path;
	private String mKeyPath;

	/**
	 * Playlists are fetched only up to 1048576 bytes, and text past that point is never parsed.
	 */
	private int REQUEST_LENGTH = 1024 * 1024;

	/**
	 * Compares canonical paths (".." and symbolic links resolved) element by element. For example,
	 * "/a/b/../c/x" is outside "/a/b", and "/a/bc" is not inside "/a/b". A null or empty dir means
	 * the current directory.
	 */
	private static boolean isInsideDirectory(String dir, String pathName) throws IOException
	{
		File base = new File(dir == null || dir.isEmpty() ? "." : dir).getCanonicalFile();
		File target = new File(pathName).getCanonicalFile();
		return target.toPath().startsWith(base.toPath());
	}

	/**
	 * Resolves the first key URI against the directory of mM3U8Path. With "/d/p.m3u8" and URI
	 * "k.key" the result is "/d/k.key"; a URI already starting with "/d/" is kept unchanged.
	 * Returns null without a key tag, and throws IOException when the tag has no closed quoted
	 * URI.
	 */
	private String getKeyFilePath() throws IOException 
	{
		String keyPath = null;

		int idxStart = mM3U8Data.indexOf(tagOfKeyFile);
		if(idxStart != -1)
		{
			boolean cond = false;
			// The body runs exactly once because cond is set true at its end, so only the first
			// key tag is read. The same pattern appears in the methods below.
			do
			{
				int idxFirst = mM3U8Data.indexOf(tagOfKeyURI, idxStart);
				if (idxFirst == -1)
					throw new IOException("Invalid M3U8 Content.");
				idxFirst += tagOfKeyURI.length();

				int idxLast = mM3U8Data.indexOf("\"", idxFirst);
				if (idxLast == -1)
					throw new IOException("Invalid M3U8 Content.");

				// With no slash in the path, head is empty and the URI is used unchanged.
				int lastIdxOf = mM3U8Path.lastIndexOf("/");
				String head = mM3U8Path.substring(0, lastIdxOf + 1);
				String keyPathFromM3u8Path = mM3U8Data.substring(idxFirst, idxLast);
				if ( keyPathFromM3u8Path.startsWith( head ) ) keyPath = keyPathFromM3u8Path;
				else keyPath = head + keyPathFromM3u8Path;
				
				cond = true;

			}while(!cond);
		}
		return keyPath;
	}

	/**
	 * Same scan as getKeyFilePath. A URI not starting with "http" is appended to mM3U8Url cut
	 * after its last slash, e.g. base "a/b/m.m3u8" and "k.key" give "a/b/k.key".
	 */
	private String getKeyFileUrl() throws IOException
	{
		String keyUrl = null;

		int idxStart = mM3U8Data.indexOf(tagOfKeyFile);
		if(idxStart != -1)
		{
			boolean cond = false;
			do
			{
				int idxFirst = mM3U8Data.indexOf(tagOfKeyURI, idxStart);
				if (idxFirst == -1)
					throw new IOException("Invalid M3U8 Content.");
				idxFirst += tagOfKeyURI.length();

				int idxLast = mM3U8Data.indexOf("\"", idxFirst);
				if (idxLast == -1)
					 throw new IOException("Invalid M3U8 Content.");

				keyUrl = mM3U8Data.substring(idxFirst, idxLast);
				if(keyUrl.startsWith("http") != true)
				{
					int lastIdxOf = mM3U8Url.lastIndexOf("/");
					keyUrl = mM3U8Url.substring(0, lastIdxOf + 1) + keyUrl;
				}
				cond = true;

			}while(!cond);
		}
		return keyUrl;
	}
	
	/**
	 * Returns the text between the first newline after the first #EXT-X-STREAM-INF and the next
	 * newline, i.e. the variant reference line. Throws Ncg2Exception when that line is not
	 * complete.
	 */
	private String getSubM3U8Url() throws Ncg2Exception
	{
		String subM3U8Url = null;

		int idxStart = mM3U8Data.indexOf(tagOfSubM3U8File);
		if(idxStart != -1)
		{
			boolean cond = false;
			do
			{
				int idxFirst = mM3U8Data.indexOf("\n", idxStart);
				if (idxFirst == -1)
					throw new Ncg2Exception("Invalid M3U8 Content.");
				idxFirst++;

				int idxLast = mM3U8Data.indexOf("\n", idxFirst);
				if (idxLast == -1)
					throw new Ncg2Exception("Invalid M3U8 Content.");

				subM3U8Url = mM3U8Data.substring(idxFirst, idxLast);

				cond = true;

			}while(!cond);
		}
		return subM3U8Url;
	}

	/**
	 * A key that lacks the header resets mIsNcgContent to false and leaves mContentID and mSiteID
	 * unchanged. Values are taken from just after the last "<cid>" or "<sid>" (5 characters long)
	 * up to the last matching closing tag.
	 */
	private void downloadAndParseKeyFile() throws Ncg2Exception, IOException
	{
		boolean isNcgContent = false;

		mKeyData = downloadUrl(mKeyUrl, 1024);
		if(mKeyData.startsWith("NCGFILE_HEADER") == true)
		{
			int idxStart = 0;
			int idxFirst = mKeyData.lastIndexOf("<cid>");
			if (idxFirst == -1)
				throw new Ncg2Exception("Invalid NCG KeyFile.");

			idxStart = idxFirst + 5;
			int idxLast = mKeyData.lastIndexOf("</cid>");
			mContentID = mKeyData.substring(idxStart, idxLast);

			idxFirst = mKeyData.lastIndexOf("<sid>");
			if (idxFirst == -1)
				throw new Ncg2Exception("Invalid NCG KeyFile.");

			idxStart = idxFirst + 5;
			idxLast = mKeyData.lastIndexOf("</sid>");
			mSiteID = mKeyData.substring(idxStart, idxLast);
			
			isNcgContent = true;
		}
		mIsNcgContent = isNcgContent;
	}

	/**
	 * Uses the agent's HTTP callback when one is registered, asking for length bytes from offset 0
	 * and decoding them as UTF-8. Otherwise it sends a GET with a Range header, e.g. length 1024
	 * gives "bytes=0-1023". Only 200 and 206 are accepted; any other status becomes an
	 * Ncg2HttpException carrying the code.
	 */
	private String downloadUrl(String targetUrl, int length) throws Ncg2HttpException, IOException
	{
		Ncg2Agent.HttpRequestCallback httpCallback = Ncg2SdkFactory.getNcgAgentInstance().getHttpRequestCallback();
		if(httpCallback != null)
		{
			try {
				byte[] resultData = httpCallback.sendRequest(targetUrl, "", 0, length);
				return new String(resultData, "UTF-8");
			}
			catch (Ncg2Agent.NcgHttpRequestException e)
			{
				throw new Ncg2HttpException(e, targetUrl, e.getMessage(), e.getHttpStatusCode());
			}
		}
		else
		{
			HttpURLConnection conn = null;
			InputStream in = null;

			try
			{
				URL url = new URL(targetUrl);

				conn  = (HttpURLConnection) url.openConnection();
			    conn.setRequestProperty("Range", String.format("bytes=%d-%d", 0, length - 1));
			    conn.setRequestMethod("GET");
			    conn.setConnectTimeout(NETWORK_TIMEOUT_MS);
			    conn.setReadTimeout(NETWORK_TIMEOUT_MS);
			    conn.connect();
			    int responseCode = conn.getResponseCode();
			    String responseMessage = conn.getResponseMessage();
			    if(responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL)
				{
				    in = conn.getInputStream();
				    byte[] buffer = new byte[length];
				    int sizeread = 0;

				    // Reads until the buffer is full or read returns 0 or -1, so at most length
				    // bytes are kept even if the server ignores the Range header.
				    while (true)
				    {
				        int readPartialSize = in.read(buffer, sizeread, length - sizeread);
				        if(readPartialSize > 0)
				        {
				        	sizeread += readPartialSize;
				        	if(sizeread < length) continue;
				        }
				        break;
				    }

				    return new String(buffer, 0, sizeread);
				}
				else
				{
				   throw new Ncg2HttpException(targetUrl, responseMessage, responseCode);
				}
			}
			finally
			{
				// The finally block closes the stream and connection on success, on an HTTP error
				// code and on an exception.
				if(in != null) in.close();
				if(conn != null) conn.disconnect();
			}
		}
	}

	/**
	 * Ends every line with "\n", so CRLF files come back with LF endings. The newline searches in
	 * this class rely on that.
	 */
	private String getFileRead(String _srcPathName) throws Ncg2Exception {
		StringBuilder sb = new StringBuilder();
		try (
				BufferedReader br = new BufferedReader(new FileReader(_srcPathName));
		) {
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new Ncg2Exception(e);
		}

		return sb.toString();
	}

	/**
	 * FileWriter truncates any existing file at the destination.
	 */
	private void m3u8FileSave(StringBuilder str, String _dstPathName) throws Ncg2Exception {
		try (
				BufferedWriter bw = new BufferedWriter(new FileWriter(_dstPathName));
		) {
			bw.write(str.toString());
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
			throw new Ncg2Exception(e);
		}
	}

	/**
	 * Writes a copy of the variant playlist with the first key URI replaced by _localPath. The
	 * copy is named from the source path up to and including the dot of ".m3u8", plus
	 * _appendMasterName. For example, "/d/v1.m3u8" becomes "/d/v1._local_ncg_hls_sub.m3u8".
	 * Nothing is written when there is no key tag or the path lacks ".m3u8".
	 */
	private void replaceM3U8KeyURLAndSave(String _srcPath, final String _localPath, String _appendMasterName) throws Ncg2Exception, IOException {
		StringBuilder sb = new StringBuilder();
		String _srcData = getFileRead(_srcPath);

		int idxStart = _srcData.indexOf(tagOfKeyFile);
		if(idxStart != -1)
		{
			boolean cond = false;
			do
			{
				int idxFirst = _srcData.indexOf(tagOfKeyURI, idxStart);
				if (idxFirst == -1)
					throw new IOException("Invalid M3U8 Content.");
				idxFirst += tagOfKeyURI.length();

				int idxLast = _srcData.indexOf("\"", idxFirst);
				if (idxLast == -1)
					throw new IOException("Invalid M3U8 Content.");

				// Only the first URI is replaced; everything after its closing quote is copied as
				// is.
				sb.append(_srcData.substring(0, idxFirst)).append(_localPath)
						.append(_srcData.substring(idxLast, _srcData.length()));
				cond = true;

			}while(!cond);

			int lastIdxOf = _srcPath.lastIndexOf(".m3u8");
			if ( lastIdxOf == -1 ) return;
			
			String fileName = _srcPath.substring(0, lastIdxOf + 1);
			fileName +=_appendMasterName;

			m3u8FileSave(sb, fileName);
		}
	}

	/**
	 * Rebuilds the master playlist at mM3U8Path. Each variant line after a #EXT-X-STREAM-INF tag
	 * is rewritten through replaceM3U8KeyURLAndSave and replaced by the new name, e.g. "v1.m3u8"
	 * becomes "v1._local_ncg_hls_sub.m3u8". The result is saved as "<base>._local_ncg_hls.m3u8"
	 * and its path is returned. Returns null on IOException or when mM3U8Path lacks ".m3u8".
	 * Overwrites mM3U8Data.
	 */
	public String replaceLocalM3U8(String _localPath) throws Ncg2Exception {
		StringBuilder sb = new StringBuilder();
		String path = null;

		String _dstFileName = m3u8LocalNcgDstSubM3u8Pathname(".m3u8");
		int lastIndexOf = mM3U8Path.lastIndexOf("/");
		if (lastIndexOf != -1)
			path = mM3U8Path.substring(0, lastIndexOf + 1);

        try {
			mM3U8Data = getFileRead(mM3U8Path);

			int idxStart = 0;
			int idxLast = 0;
			while (true) {
				// start of the text not yet copied into sb
				int idxPrev = idxStart;
				idxStart = mM3U8Data.indexOf(tagOfSubM3U8File, idxStart);
				if (idxStart == -1) {
					sb.append(mM3U8Data.substring(idxPrev));
					break;
				}

				idxStart = mM3U8Data.indexOf("\n", idxStart);
				if (idxStart == -1)
					throw new Ncg2Exception("Invalid M3U8 Content.");

				idxStart++;
				idxLast = mM3U8Data.indexOf("\n", idxStart);
				if (idxLast == -1)
					throw new Ncg2Exception("Invalid M3U8 Content.");

				// Copies the text from the previous position through the newline that ends the tag
				// line.
				sb.append(mM3U8Data.substring(idxPrev, idxStart));

				String subM3L8File = mM3U8Data.substring(idxStart, idxLast);
				String m3u8SubPathName = path + subM3L8File;
				// Rejects variant names that resolve outside the master's directory, such as
				// "../x.m3u8", before any file is read or written.
				if (path != null && !isInsideDirectory(path, m3u8SubPathName))
					throw new Ncg2Exception("Invalid M3U8 Content.");
				String appendName = m3u8LocalNcgDstSubM3u8Pathname("_sub.m3u8");

				replaceM3U8KeyURLAndSave(m3u8SubPathName, _localPath, appendName);
				sb.append(subM3L8File.substring(0, subM3L8File.lastIndexOf(".m3u8") + 1) + appendName);
				// Skips past the variant line, so the next search starts at its trailing newline.
				idxStart += subM3L8File.length();
				Log.i("ncg", "Data :: " + sb);
			}
            idxStart = mM3U8Path.lastIndexOf(".m3u8");
			if (idxStart == -1)
				return null;

			String dstPath = mM3U8Path.substring(0, idxStart + 1) + _dstFileName;
			m3u8FileSave(sb, dstPath);
			return dstPath;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Local counterpart of doExtract that sets mM3U8Path, reads the file, and resolves the key URI
	 * to a file path. For a master playlist, the first variant is read only if it lies inside the
	 * master's directory. Returns without calling downloadAndParseKeyFile, which reads mKeyUrl,
	 * when neither playlist has a key tag.
	 */
	public void doExtractKeyPath(String _srcM3U8Path) throws Ncg2Exception, IOException
	{
		mM3U8Path = _srcM3U8Path;
		mM3U8Data = getFileRead(_srcM3U8Path);

		if(mM3U8Data.indexOf("#EXTM3U") == -1) throw new IOException("Invalid M3U8 Content.");
		String keyFilePath = getKeyFilePath();
		if(keyFilePath == null || keyFilePath.length() == 0)
		{
			String subM3U8Url = getSubM3U8Url();
			if(subM3U8Url == null || subM3U8Url.length() <= 0) return;

			// dirlen is 0 when the path has no slash, so the prefix is empty and the reference is
			// used unchanged.
			int dirlen = _srcM3U8Path.lastIndexOf("/") + 1;
			boolean cond = subM3U8Url.startsWith(_srcM3U8Path.substring(0, dirlen));
			if ( !cond ) {
				subM3U8Url = _srcM3U8Path.substring(0,dirlen) + subM3U8Url;
			}
			if (!isInsideDirectory(_srcM3U8Path.substring(0, dirlen), subM3U8Url))
				throw new IOException("Invalid M3U8 Content.");
			mM3U8Data = getFileRead(subM3U8Url);

			keyFilePath = getKeyFilePath();
			if(keyFilePath == null || keyFilePath.length() == 0) return;
			mKeyPath = keyFilePath;
		}
		else
			mKeyPath = keyFilePath;

		downloadAndParseKeyFile();
	}

	/**
	 * Downloads the playlist; when it has no key URL, it follows the first variant one level down
	 * only. Returns quietly, leaving mKeyUrl as it was, when neither playlist names a key.
	 */
	public void doExtract(String _srcM3U8Url) throws Ncg2Exception, IOException
	{
		mM3U8Url = _srcM3U8Url;
		mM3U8Data = downloadUrl(_srcM3U8Url, REQUEST_LENGTH);

		if(mM3U8Data.indexOf("#EXTM3U") == -1) throw new IOException("Invalid M3U8 Content.");
		String keyFileUrl = getKeyFileUrl();
		if(keyFileUrl == null || keyFileUrl.length() == 0)
		{
			String subM3U8Url = getSubM3U8Url();
			if(subM3U8Url == null || subM3U8Url.length() <= 0) return;

			// A relative variant is resolved against the master URL cut after its last slash, just
			// as in getKeyFileUrl.
			if(subM3U8Url.startsWith("http") != true)
			{
				int lastIdxOf = mM3U8Url.lastIndexOf("/");
				subM3U8Url = mM3U8Url.substring(0, lastIdxOf + 1) + subM3U8Url;
			}
			mM3U8Data = downloadUrl(subM3U8Url, REQUEST_LENGTH);

			keyFileUrl = getKeyFileUrl();
			if(keyFileUrl == null || keyFileUrl.length() == 0) return;
			mKeyUrl = keyFileUrl;
		}
		else
			mKeyUrl = keyFileUrl;

		downloadAndParseKeyFile();
	}

	/**
	 * Prefixes the given suffix, e.g. ".m3u8" gives "_local_ncg_hls.m3u8".
	 */
	private String m3u8LocalNcgDstSubM3u8Pathname(final String _fileType) {
		final String _sub = "_local_ncg_hls";

		return _sub + _fileType;
	}

	/**
	 * These getters return what the last doExtract or doExtractKeyPath stored; fields the last
	 * call did not reach keep earlier or default values.
	 */
	public boolean isNcgContent()
	{
		return mIsNcgContent;
	}

	public String getCID()
	{
		return mContentID;
	}
	
	public String getSiteID()
	{
		return mSiteID;
	}
	
	public String getKeyURL()
	{
		return mKeyUrl;
	}
	
	public String getKeyPath()
	{
		return mKeyPath;
	}
}
