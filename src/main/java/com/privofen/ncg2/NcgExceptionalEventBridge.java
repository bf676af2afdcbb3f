/*
 * Adapts native crash-report callbacks to an Ncg2Agent exceptional-event listener: plain log text
 * passes through unchanged, and crash-handling text is wrapped in a new Exception and delivered
 * through logException.
 */
package com.privofen.ncg2;

import com.privofen.ncg.jni.CrashReportJniCallback;

class NcgExceptionalEventBridge extends CrashReportJniCallback
{		
    Ncg2Agent.NcgExceptionalEventListener listener= null;

    /**
     * Both callbacks use listener without a check, so the constructor argument must be non-null.
     */
    public NcgExceptionalEventBridge(Ncg2Agent.NcgExceptionalEventListener listener) 
    {
        this.listener = listener;
    }

    public Ncg2Agent.NcgExceptionalEventListener getListener() { return listener;}

    @Override
    public void onLog(String logString) 
    {
        listener.log(logString);
    }

    @Override
    public void onLogHandling(String crashHandling) 
    {
        Exception e = new Exception(crashHandling);
        listener.logException(e);
    }
}
