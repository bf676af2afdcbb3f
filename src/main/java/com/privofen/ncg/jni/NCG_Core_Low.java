/*
 * Prepares and drives a native decryption core. init loads three native libraries through
 * Util.loadLibrary, then passes the device ID and model from DeviceManager and the app's files
 * directory to the native initializer. Each other public method forwards straight to its private
 * native counterpart, and those can be bound only after init has loaded the libraries.
 */
package com.privofen.ncg.jni;

import android.content.Context;

import com.privofen.ncg2.DeviceManager;

class NCG_Core_Low {

    public NCG_Core_Low() {}

    private native int ncg2_core_init(String deviceId, String deviceModel, String document_root);
    private native int ncg2_core_decrypt_file(String szInNcgFilePath);
    private native void ncg2_core_release();
    private native void ncg2_core_decrypt_test();

    private native boolean ncg2_core_is_ncg_file(String szNcgFilePath);
    private native boolean ncg2_core_license_delete(String szNcgFilePath);

    public int init( Context context )
    {
        Util.loadLibrary(context, "stlport_shared");

        Util.loadLibrary(context, "NCG2_Core_Low");
        Util.loadLibrary(context, "NCG2_Core_Low_Demo");

        DeviceManager deviceManager = new DeviceManager(context);
        // The native init's int status is returned unchanged, and getFilesDir gives the absolute
        // path of the app's private storage directory as the document root.
        return ncg2_core_init(deviceManager.getDeviceID(), deviceManager.getDeviceModel(), context.getFilesDir().getAbsolutePath());
    }

    public int decryptFile(String szInNcgFilePath)
    {
        return ncg2_core_decrypt_file(szInNcgFilePath);
    }

    public void decryptTest()
    {
        ncg2_core_decrypt_test();
    }

    public void release() { ncg2_core_release();  }
    public boolean isNcgFile(String szNcgFilePath) { return ncg2_core_is_ncg_file(szNcgFilePath); }
    public boolean deleteLicense(String szNcgFilePath) { return ncg2_core_license_delete(szNcgFilePath); }
}
