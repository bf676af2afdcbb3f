/*
 * Stores a caller-supplied core handle and initializes it natively with key, user and device
 * identifiers, after which its secure clock can be set from a fixed server address. Both steps
 * turn a nonzero native status into NcgZipException, and the clock step refuses to run unless
 * initNcgCore() has stored a nonzero handle.
 */
package com.privofen.ncg.zip;

public class NcgZipCore {
	long mNcgSdkCoreContext;
	
	NcgZipJniWrapper mNcgZipJni = new NcgZipJniWrapper(new NcgZipNative());
	
	private static final String SECURE_TIME_SERVER_URL = "https://license.drm-service.example/ri/licenseManager.do";
	
	public void initNcgCore(long appContext, String key, String userId, String deviceId) throws NcgZipException{
		 
		// The handle is stored before the zero check, so a call with 0 leaves it at 0 and
		// setSecureClockFromServer() keeps refusing.
		mNcgSdkCoreContext = appContext;
		
		if(mNcgSdkCoreContext == 0){
			throw new NcgZipException("Cannot create NcgSdkCoreContext. \n"
			                  				+"You should check Logcat log for the reason of the err.");
		}
		
		// initialize ncgSdkCoreContext.
		int errorCode = mNcgZipJni.initNcgSdkCoreContext(mNcgSdkCoreContext, key, userId, deviceId);
		
		if (errorCode != 0) {
		    throw new NcgZipException(String.format("initNcgCore() Failed : ErrorCode : %d", errorCode));
		}
	}
    
    public void setSecureClockFromServer() throws NcgZipException{

        if(mNcgSdkCoreContext == 0) {
            throw new IllegalStateException("Not Valid Status - You need to call initNcgCore() first.");
        }

        int errorCode = mNcgZipJni.setSecureClockFromServer(mNcgSdkCoreContext, SECURE_TIME_SERVER_URL);
        
        if(errorCode != 0) {
            throw new NcgZipException(String.format("setSecureClockFromServer() Failed : ErrorCode : %d", errorCode));
        }
    }
}
