/*
 * Sends a form-encoded body to a URL and returns the whole response as one string, with GET and
 * POST variants that differ only in the request method. Each call opens a new connection wrapped
 * by FirebasePerfUrlConnection, writes data as the body, then reads the response line by line.
 * Every failure, of whatever kind, becomes an Ncg2HttpException carrying the URL, the original
 * message and -1.
 */
package com.privofen.ncg2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public class UrlConnectionRequester {

    public static String sendRequestByGetMethod(String url, String data)
            throws Ncg2HttpException {


        try {
            URL urlObj = new URL(url);
            HttpURLConnection uRlc = null ;
            // instrument takes and returns Object, hence the cast back through URLConnection to
            // HttpURLConnection.
            uRlc = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
            uRlc.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            // Connect and read each wait up to 5000 ms. Going past either limit raises
            // SocketTimeoutException, which is mapped below like every other failure.
            uRlc.setReadTimeout(5000);
            uRlc.setConnectTimeout(5000);
            uRlc.setRequestMethod("GET");
            uRlc.setDoInput(true);
            // doOutput must be true before getOutputStream may be called to write the body.
            uRlc.setDoOutput(true);
            OutputStream os = uRlc.getOutputStream();
            OutputStreamWriter wtr = new OutputStreamWriter(os);
            // A null data throws NullPointerException here, and the final catch turns it into an
            // Ncg2HttpException.
            wtr.write(data);  //data’ re the data being sent
            wtr.flush();
            wtr.close();

            // For an error status of 400 or above, getInputStream throws, so the caller gets -1
            // rather than the HTTP status code.
            InputStreamReader in = new InputStreamReader(uRlc.getInputStream());
            BufferedReader buff = new BufferedReader(in);
            String line = null;
            StringBuffer output = new StringBuffer();


            // readLine drops line endings, so a reply made of the lines "a" and "b" comes back as
            // "ab", and trim then removes leading and trailing whitespace.
            while ((line = buff.readLine()) != null) {              //read output from url
                output.append(line);
            }
            buff.close();
            in.close();
            return output.toString().trim();
        } catch (BindException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (ConnectException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (HttpRetryException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (MalformedURLException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (NoRouteToHostException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (PortUnreachableException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (ProtocolException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (SocketException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        }  catch (SocketTimeoutException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (UnknownHostException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (UnknownServiceException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (Exception e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        }
    }

    /**
     * Follows the same steps as the GET variant with the POST method. The body, timeouts, response
     * joining and error mapping are identical.
     */
    public static String sendRequestByPostMethod(String url, String data)
            throws Ncg2HttpException {


        try {
            URL urlObj = new URL(url);
            HttpURLConnection uRlc = null ;
            uRlc = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
            uRlc.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            uRlc.setReadTimeout(5000);
            uRlc.setConnectTimeout(5000);
            uRlc.setRequestMethod("POST");
            uRlc.setDoInput(true);
            uRlc.setDoOutput(true);
            OutputStream os = uRlc.getOutputStream();
            OutputStreamWriter wtr = new OutputStreamWriter(os);
            wtr.write(data);  //data’ re the data being posted
            wtr.flush();
            wtr.close();

            InputStreamReader in = new InputStreamReader(uRlc.getInputStream());
            BufferedReader buff = new BufferedReader(in);
            String line = null;
            StringBuffer output = new StringBuffer();


            // As in the GET variant, lines are joined without separators before the trim.
            while ((line = buff.readLine()) != null) {              //read out put from post url
                output.append(line);
            }
            buff.close();
            in.close();
            return output.toString().trim();
        } catch (BindException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (ConnectException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (HttpRetryException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (MalformedURLException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (NoRouteToHostException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (PortUnreachableException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (ProtocolException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (SocketException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        }  catch (SocketTimeoutException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (UnknownHostException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (UnknownServiceException e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        } catch (Exception e) {
            throw new Ncg2HttpException(url, e.getMessage(), -1);
        }
    }

}// end UrlConnectionRequester
