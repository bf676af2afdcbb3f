/*
 * Watches the system display list through DisplayManager and treats extra displays as a possible
 * screen recorder. All state is static, so every instance shares one manager, context, listener
 * and last-seen display name. init stores the context and registers the listener, and release
 * unregisters it. While the screen-recorder check is on, the add and remove callbacks run
 * checkScreenRecorderRunning, which may send a display listing to the agent's exceptional-event
 * listener; when the check returns true, the callbacks notify the local web server and clear its
 * playback URLs. The add and change callbacks keep mDisplayName in step, and the getters build
 * their text from it.
 */
package com.privofen.ncg2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.DisplayManager.DisplayListener;
import android.util.Log;
import android.view.Display;

@SuppressLint("NewApi")
public class ScreenRecorderDetectorByDisplayManager implements ScreenRecorderDetectInterface{
    private static String TAG = "ScreenRecorderDetectorJellybeanOrHigher";

    private static DisplayManager mDisplayManager = null;
    private static Context mContext = null;
    /**
     * Name of the display last added or changed, reset to Unknown when that id no longer resolves.
     * It appears in reports and in both getters.
     */
    private static String mDisplayName = "Unknown";
    
    @SuppressLint({ "NewApi", "DefaultLocale" })
    public static boolean checkScreenRecorderRunning() {
        // Until init has fetched the manager this is null, and detection yields false.
        if(mDisplayManager == null) {
            return false;
        }

        Display[] displays = mDisplayManager.getDisplays();

        // The scan runs only when there is more than one display, so a single built-in display
        // returns false with no report.
        if(displays.length > 1) { 
            // The report opens with mDisplayName, followed by one tab-indented line per display
            // index.
            String message = String.format("DisplayName : [%s]\n" ,mDisplayName);
            for (int x = 0 ;x < displays.length ;x++) {
                message += String.format("\tIndex : [%d] : Name [%s]\n" ,x ,displays[x].getName());

                String name = displays[x].getName();
                // A display whose name contains the pen off-screen text, or HDMI in any letter
                // case, ends the method with false before anything is reported. For example, with
                // a built-in screen plus an output named "hdmi out", toUpperCase makes the second
                // name match and no message is sent.
                if(name.contains("Digital Pen off-screen display")) {
                    return false;
                }

                if (name.toUpperCase().contains("HDMI")) {
                    return false;
                }
            }

            // Reaching this point means no display was excused, and the full listing is sent as a
            // plain Exception.
            message += "\n";

            Ncg2Agent.NcgExceptionalEventListener listener = Ncg2AgentImpl.getInstance().exceptionalEventListener;
            if(listener != null) {
                listener.logException(new Exception(message));
            }
            
            return false;
        }

        return false;
    }

    @Override
    public String getDetectedAppName() { 
        // Both getters return the same text built from mDisplayName, because this detector has no
        // package to name.
        return "DisplayCount is abnormal(" + mDisplayName + ")";        // display name
    }

    @Override
    public String getDetectedAppPackageName() {
        return "DisplayCount is abnormal(" + mDisplayName + ")";        // display name
    }

    private static void logDisplayInfo(Display display) { 
        Log.d(TAG, String.format("ID: %d, Name: %s",
                display.getDisplayId(), display.getName())); 
        // Each flag is tested by masking the bit field, so a display with several flags set logs
        // one line per flag.
        int flags = display.getFlags(); 
        if ((flags & Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) == Display.FLAG_SUPPORTS_PROTECTED_BUFFERS) { 
            Log.d(TAG, "    Flag: FLAG_SUPPORTS_PROTECTED_BUFFERS"); 
        } 
        if ((flags & Display.FLAG_SECURE) == Display.FLAG_SECURE) { 
            Log.d(TAG, "    Flag: FLAG_SECURE"); 
        } 
        if ((flags & Display.FLAG_PRIVATE) == Display.FLAG_PRIVATE) { 
            Log.d(TAG, "    Flag: FLAG_PRIVATE"); 
        } 
        if ((flags & Display.FLAG_PRESENTATION) == Display.FLAG_PRESENTATION) { 
            Log.d(TAG, "    Flag: FLAG_PRESENTATION"); 
        } 
        if ((flags & Display.FLAG_ROUND) == Display.FLAG_ROUND) { 
            Log.d(TAG, "    Flag: FLAG_ROUND"); 
        } 
    } 

    /**
     * A single static listener. The recorder-check gate applies only to add and remove; display
     * changes always update mDisplayName.
     */
    static DisplayListener mDisplayListener = new DisplayListener() { 
        @Override 
        public void onDisplayRemoved(int displayId) {
            Log.d(TAG, "onDisplayRemoved() : displayId : " + displayId);
            
            if(ScreenRecorderDetector.IsScreenRecorderOn() == false)
                return ;

            Log.d(TAG, "onDisplayRemoved() ++ : displayId : " + displayId);
            if(checkScreenRecorderRunning()) {
                Ncg2LocalWebServerImpl wsImpl =
                        (Ncg2LocalWebServerImpl)Ncg2AgentImpl.getInstance().getLocalWebServer();
                final String message = "Screen Recorder app is running : " + displayId;
                wsImpl.notifyListener(1005, message);
                wsImpl.clearPlaybackUrls();
            }
            Log.d(TAG, "onDisplayRemoved() --");
        } 

        @Override 
        public void onDisplayChanged(int displayId) {
            Log.d(TAG, "onDisplayChanged() ++ : displayId : " + displayId);
            // getDisplay returns null for an id that is no longer valid, and that case resets the
            // name to Unknown.
            Display display = mDisplayManager.getDisplay(displayId);
            if(display != null) {
                mDisplayName = display.getName();
                Log.d(TAG, "[onDisplayChanged] mDisplayName : " + mDisplayName);
                Log.d(TAG, "[onDisplayChanged] display.toString() : " + mDisplayName);
                Log.d(TAG, display.toString());
            }
            else {
                Log.d(TAG ,"Display object is null.");
                mDisplayName = "Unknown";
            }
            Log.d(TAG, "onDisplayChanged() --");
        } 

        @Override 
        public void onDisplayAdded(int displayId) {
            Log.d(TAG, "onDisplayAdded() : displayId : " + displayId);
            
            if(ScreenRecorderDetector.IsScreenRecorderOn() == false)
                return ;

            Log.d(TAG, "onDisplayAdded() ++ : displayId : " + displayId);
            if(checkScreenRecorderRunning()) {
                Ncg2LocalWebServerImpl wsImpl =
                        (Ncg2LocalWebServerImpl)Ncg2AgentImpl.getInstance().getLocalWebServer();
                final String message = "Screen Recorder app is running : " + displayId;
                wsImpl.notifyListener(1005, message);
                wsImpl.clearPlaybackUrls();
            }

            // The name is refreshed only after the check above, so a report raised by this
            // callback still carries the earlier display's name.
            Display display = mDisplayManager.getDisplay(displayId);
            if(display != null) {
                mDisplayName = display.getName();
                Log.d(TAG, display.toString());
            }
            else {
                Log.d(TAG ,"Display object is null.");
                mDisplayName = "Unknown";
            }

            Log.d(TAG, "onDisplayAdded() --");
        }
    }; 

    @SuppressLint("NewApi")
    private static void registerActionReceiver() {
        mDisplayManager = (DisplayManager)mContext.getSystemService(Context.DISPLAY_SERVICE);
        // A null handler makes the callbacks run on the looper of the thread that called init.
        // mContext must already be set, which holds because init assigns it first.
        mDisplayManager.registerDisplayListener(mDisplayListener,null); 
    }

    @SuppressLint("NewApi")
    private static void unregisterActionReceiver() {
        // The null guard covers a release that runs before any registration has set the manager.
        if(mDisplayManager != null) {
            mDisplayManager.unregisterDisplayListener(mDisplayListener);
        }
    }

    /******************************************************************************************/
    /************************************** Public Methods ************************************/
    /******************************************************************************************/
    @Override
    public boolean detect() {
        return checkScreenRecorderRunning();
    }

    @Override
    public void init(Context context) {
        Log.d(TAG ,"ScreenRecorderDetectorByDisplayManager Enabled!");
        // Stored in a static field, so a later init from any instance replaces the context for all
        // instances.
        mContext = context;

        registerActionReceiver(); 
    }

    @Override
    public void release() {
        unregisterActionReceiver();
    }
}
