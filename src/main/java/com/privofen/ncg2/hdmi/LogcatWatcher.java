/*
 * Runs "logcat -d" with caller-added arguments on a background thread and hands each output line
 * to the subclass's onLogLine. The caller calls prepare with a Context, then addFilter, then
 * start2. The run method checks canStart, kills any logcat whose pid an earlier run stored in the
 * "NCG2SDK" preferences, starts the new process and stores its pid there. stopWatching clears the
 * running flag that the read loop polls, destroys the process, waits for the thread and resets the
 * stored pid to -1.
 */
package com.privofen.ncg2.hdmi;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Runs logcat in a background thread and passes each line it reads on.
 */
public abstract class LogcatWatcher implements Runnable {

    /**
     * Static, so disableLogging and enableLogging switch debug output for every instance at once.
     */
    private static boolean enabled = true;    // Enables the debug logs of this class
    private Process process;
    protected Context context;
    private Thread thread = null;
    /**
     * Keeps start2 from launching a second thread and is the loop condition in run; stopWatching
     * sets it false to end the loop.
     */
    private boolean running = false;
    /**
     * Cleared by prepare, so any addFilter calls must come after prepare.
     */
    private ArrayList<String> extraArgs = new ArrayList<String>();

    public abstract void onLogLine(String data);

    /**
     * Reads the pid that saveProcessId stored. The pid > 0 check skips both -1 from
     * clearPreviousProcessId and a missing key, so only a positive pid is killed. Needs context,
     * so prepare must have run first.
     */
    private void killPreviousLogcatProcess() {
        log("[killPreviousLogCatProcess] ++");
        SharedPreferences preferences = context.getSharedPreferences("NCG2SDK", Context.MODE_PRIVATE);
        int pid = preferences.getInt("LogCatPID", -1);
        log("[killPreviousLogCatProcess] : PID [" + pid + "]");
        if (pid > 0) {
            android.os.Process.killProcess(pid);
        }
        log("[killPreviousLogCatProcess] --");
    }

    /**
     * Static so the stored pid can be reset with only a Context. It uses commit, so the value is
     * written before the method returns.
     */
    public static void clearPreviousProcessId(Context context) {
        log("[clearPreviousLogCatProcessID] ++");
        SharedPreferences preferences = context.getSharedPreferences("NCG2SDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LogCatPID", -1);
        editor.commit();
        log("[clearPreviousLogCatProcessID] --");
    }

    private static void log(String message) {
        if (enabled)
            Log.d("LogCatProcess", message);
    }

    public static void disableLogging() {
        enabled = false;
    }

    public static void enableLogging() {
        enabled = true;
    }

    /**
     * Tries the declared fields "pid", then "id", of the process object and stops at the first
     * that exists. If neither exists, or the platform or class check fails, -1 is stored, which
     * killPreviousLogcatProcess then ignores. An access failure from getInt propagates to run.
     */
    private void saveProcessId() throws IllegalAccessException {
        int pid;
        String classString = process.getClass().getName();

        // Reads the pid of the logcat process through reflection, if the field exists.
        if (android.os.Process.supportsProcesses() && classString.equals("java.lang.ProcessManager$ProcessImpl")) {
            ArrayList<String> pidFields = new ArrayList<String>();
            pidFields.add("pid");
            pidFields.add("id");

            pid = -1;
            for (int i = 0; i < pidFields.size(); i++) {
                try {
                    Field f = process.getClass().getDeclaredField(pidFields.get(i));
                    f.setAccessible(true);
                    pid = f.getInt(process);
                    break;
                } catch (NoSuchFieldException e) {
                }
            }
        } else {
            pid = -1;
        }

        SharedPreferences preferences = context.getSharedPreferences("NCG2SDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LogCatPID", pid);
        editor.commit();
    }

    /**
     *  Prepare logcat.
     * @return If it is true then prepare is success. If it is false then prepare is failed.
     */
    public boolean prepare(Context context) {
        // Stores the Context used for the preferences in run and stopWatching, and drops filters
        // from an earlier session; it always returns true.
        this.context = context;
        extraArgs.clear();
        return true;
    }

    public void clearLogcat() {
        try {
            // "-c" clears the log buffer, and waitFor blocks until that finishes, so the next dump
            // starts from an emptied buffer.
            Process proc = Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
            proc.waitFor();
            proc.destroy();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     *  Adds an argument that is passed to the logcat command after "-d".
     */
    public void addFilter(String filter) {
        extraArgs.add(filter);
    }

    public void stop() {
        stopWatching();
    }

    /**
     * Returns true both when a new thread is started and when one is already running; the flag is
     * set before the thread starts, so a repeated call sees it.
     */
    public boolean start2() {
        if (running)
            return true;

        running = true;
        thread = new Thread(this);
        thread.start();
        return true;
    }

    public void stopWatching() {
        Log.d("NCG_Agent", "stopWatchLogcatDataThread() Called.");
        running = false;

        if (process != null) {
            process.destroy();
        }

        if (thread != null) {
            thread.interrupt();
            running = false;

            try {
                // Waits at most 3000 ms; the thread reference is dropped afterwards even if the
                // thread is still alive.
                thread.join(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            thread = null;
        }

        if (context != null) {
            // Resets the stored pid to -1, so the next run's killPreviousLogcatProcess finds no
            // positive pid to kill.
            clearPreviousProcessId(context);
        }
    }

    @Override
    public void run() {
        log("[logcatProcess] run() ++ ");

        // When the subclass refuses, both fields are reset so a later start2 can try again.
        if (canStart() == false) {
            running = false;
            thread = null;
            return;
        }

        // Runs before exec, so it is the logcat from an earlier run that gets killed, not the one
        // about to start.
        killPreviousLogcatProcess();

        process = null;

        try {
            ArrayList<String> args = new ArrayList<String>();
            args.add("logcat");
            // "-d" makes logcat dump the current buffer and exit. extraArgs follow it: prepare,
            // then addFilter("-s") and addFilter("TAG:D"), gives logcat -d -s TAG:D.
            args.add("-d");
            args.addAll(extraArgs);
            String[] stringArray = args.toArray(new String[0]);
            process = Runtime.getRuntime().exec(stringArray);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            // A failure here is printed and watching continues; the stored pid is then left at
            // whatever value it had.
            saveProcessId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        InputStream is = process.getInputStream();
        BufferedReader in = new BufferedReader(new InputStreamReader(is));

        //logcat loop.
        while (running) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }

            String data;
            try {
                data = in.readLine();
                // After logcat finishes dumping, readLine returns null at end of stream, and the
                // loop then polls every 100 ms until running is cleared.
                if (data == null) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                onLogLine(data);
            } catch (IOException e) {
                e.printStackTrace();
                // A read error ends the loop; the streams are then closed and running is reset.
                break;
            }
        }

        try {
            in.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        running = false;
    }

    /**
     *  If it is false then this process is can't start as for watch.
     */
    public abstract boolean canStart();
}
