/*
 * Watches for screen-recording apps by package name. init fills a fixed set of package names and
 * registers a package broadcast receiver, detect checks that set against the installed apps, and
 * release unregisters the receiver. A scan reports a hit through the agent's exceptional-event
 * listener. When a listed package is installed while the screen-recorder check is on, the local
 * web server is notified instead and its playback URLs are cleared. The package name and label of
 * the last hit are kept for the getters, and init must run before detect because the set and
 * context start out null.
 */
package com.privofen.ncg2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;

public class ScreenRecorderDetectorByBlackList implements ScreenRecorderDetectInterface{
    private static String TAG = "ScreenRecorderDetectorIcsOrLower";

    /**
     * Set by init and used both for PackageManager lookups and for registering and unregistering
     * the receiver.
     */
    private Context mContext = null;
    private HashSet<String> mBlackList = null;
    /**
     * Package name and label of the most recent hit. A later scan with no hit leaves them as they
     * were, so the getters return the last detection rather than the current state.
     */
    private String mAppPackageName = "";
    private String mAppName = "";

    /**
     * Resolves the visible label of an installed package. getApplicationInfo throws
     * NameNotFoundException for a package that is not installed, and callers treat that as
     * "absent".
     */
    private String getApplicationName(Context c, String packageName, int flags) throws PackageManager.NameNotFoundException {
        final PackageManager pm = c.getPackageManager();
        ApplicationInfo ai = null;

        ai = pm.getApplicationInfo(packageName, flags);

        return ai != null ? String.valueOf(pm.getApplicationLabel(ai)) : "";
    }

    /**
     * Reacts to package-install broadcasts, and skips all handling unless
     * ScreenRecorderDetector.IsScreenRecorderOn() is true.
     */
    private BroadcastReceiver mPackageManagerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if(ScreenRecorderDetector.IsScreenRecorderOn() == false)
                return ;

            String action = intent.getAction(); 
            Uri uri = intent.getData();  
            // For a package-scheme URI the scheme-specific part is the bare package name, which is
            // the form the set holds.
            String packageName = uri.getSchemeSpecificPart();
            String appName = "";

            try {
                // The lookup uses the saved mContext. If the package cannot be resolved, appName
                // stays empty and only the message text is affected.
                appName = getApplicationName(mContext ,packageName ,PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) { }

            Log.d(TAG ,"onReceive() : " + packageName);
            // Only ACTION_PACKAGE_ADDED is acted on; any other action that passes the filter ends
            // after the log line.
            if(action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                if(mBlackList.contains(packageName))  {
                    Ncg2LocalWebServerImpl wsImpl =
                            (Ncg2LocalWebServerImpl)Ncg2AgentImpl.getInstance().getLocalWebServer();
                    final String message = "Screen Recorder app is instaled : " +packageName+ " " + appName;
                    wsImpl.notifyListener(1005, message);

                    // On every listed install, the server's playback URLs are cleared after the
                    // listener has been notified.
                    wsImpl.clearPlaybackUrls();
                }
            }
        }
    };

    private void registerActionReceiver() {
        if(mContext != null) { 
            IntentFilter intentFilter = new IntentFilter(); 
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED); 
            intentFilter.addAction(Intent.ACTION_PACKAGE_INSTALL);
            // The package data scheme is required because package broadcasts carry a package URI,
            // and a filter with no scheme does not match intents that carry data.
            intentFilter.addDataScheme("package");
            mContext.registerReceiver( mPackageManagerReceiver, intentFilter);
        }
    }

    private void unregisterActionReceiver() {
        if(mContext != null) {
            try {
                mContext.unregisterReceiver(mPackageManagerReceiver);
            } catch (Exception e) {
                // A "receiver not registered" failure is ignored so that a release without a prior
                // registration, or a repeated release, stays quiet; any other failure is printed
                // and logged.
                if(!e.getMessage().toLowerCase().contains("receiver not registered")) {
                    e.printStackTrace();
                    Log.d(TAG ,e.getMessage());
                }
            }
        }
    }

    /******************************************************************************************/
    /************************************** Public Methods ************************************/
    /******************************************************************************************/

    @Override
    public boolean detect() {
        return isBlackListAppInstalled();
    }

    @Override
    public void init(Context context) {
        Log.d(TAG ,"ScreenRecorderDetectorByBlackList Enabled!");
        mContext = context;
        mBlackList = new HashSet<String>();

        String list[] = {
                "com.nll.screenrecorder",
                "com.iwobanas.screenrecorder.noroot.free",
                "com.iwobanas.screenrecorder.free2",
                "com.iwobanas.screenrecorder.pro",
                "com.rivulus.screenrecording",
                "com.spectrl.rec",
                "us.capturevideo.screenrecorder",
                "org.mistygames.screenrecord",
                "uk.org.invisibility.recordablefree",
                "com.hecorat.screenrecorder.free",
                "com.iscreenrecorder",
                "com.rsupport.mvagent",
                "com.oxa7.shou",
                "com.alicunadev.screen.recorder.hdplus.free",
                "com.record.screen",
                "com.fikonsoft.screen.recorder.capture.free",
                "com.kunyasoft.screen.recorder.hd.pro",
                "com.ms.screencastfree",
                "com.ms.screencast",
                "com.screenrecnoroot",
                "com.zeronoiseapps.secretvideorecorder",
                "com.sylkat.Ascrecorder",
                "com.suzyapp.screen.rec.hd.pro",
                "com.zeronoiseapps.onetouchvideorecorder",
                "com.appdoodle.tools.capturescreenplus",
                "com.brianco.screenrecord",
                "com.secret.video",
                "uk.org.invisibility.recordable",
                "com.icos.ilos.uploader",
                "com.slimdroid.screenrecoder",
                "com.bugunsoft.disrecpreview",
                "com.nll.screenrecorder.license",
                "com.ggames.hiddenrecorder",
                "com.rsupport.mobizen.sec",
                "com.rsupport.mobizen.bignote",
                "com.rsupport.mobizen.lg",
                "screen.umttt.com.screenshot",
                "com.duapps.recorder"
        };

        // Copies the array into the hash set, so duplicate names collapse into one entry and the
        // check in onReceive is a hash lookup.
        int count = list.length ;
        for(int i = 0 ;i < count ;i++) {
            String val = list[i];
            mBlackList.add(val);
        }

        // Registration comes last because onReceive reads mBlackList, which must already be
        // filled.
        registerActionReceiver();
    }

    @Override
    public void release() {
        unregisterActionReceiver();
    }

    /**
     * Returns true at the first installed entry in iteration order. HashSet order is unspecified,
     * so when several listed apps are installed, which one gets recorded can vary. A package that
     * resolves but has an empty label is skipped and the scan goes on.
     */
    public boolean isBlackListAppInstalled() {
        String packageName;
        for (Iterator<String> it = mBlackList.iterator(); it.hasNext();) {
            packageName = it.next();
            try {
                // mAppName is written for every package that resolves, before the label check, so
                // an empty label overwrites the name from an earlier hit.
                mAppName = getApplicationName(mContext ,packageName ,PackageManager.GET_META_DATA);
                if(mAppName != null && mAppName.length() > 0) {
                    mAppPackageName = packageName;

                    String message = String.format("Detected a screen recorder app, AppName : [%s] AppPackageName : [%s]" ,mAppName ,packageName);

                    // The hit is reported as an Ncg2DetectedScreenRecorder, and the method still
                    // returns true when no listener is set.
                    Ncg2Agent.NcgExceptionalEventListener listener = Ncg2AgentImpl.getInstance().exceptionalEventListener;
                    if(listener != null) {
                        listener.logException(new Ncg2DetectedScreenRecorder(message));
                    }
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) { }
        }
        return false;
    }

    @Override
    public String getDetectedAppName() {
        return mAppName;
    }

    @Override
    public String getDetectedAppPackageName() {
        // Both package getters return mAppPackageName, which is empty until a scan finds a hit.
        return getDetectedScreenRecorderPackageName();
    }

    public String getDetectedScreenRecorderPackageName() {
        return mAppPackageName;
    }
}
