/*
 * Holds a Context and a FutureTask that yields SharedPreferences in public static fields, shared
 * by any code in the process.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.FutureTask;

@SuppressLint("StaticFieldLeak")
public final class ContextHolder {
  public static Context context;
  public static FutureTask<SharedPreferences> preloadTask;
}
