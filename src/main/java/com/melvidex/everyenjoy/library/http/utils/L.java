/*
 * Logs error messages under the OkHttp tag only while debug is true.
 */
package com.melvidex.everyenjoy.library.http.utils;

import android.util.Log;

public class L {
  private static boolean debug = false;

  public static void e(String s) {
    if (debug) {
      Log.e("OkHttp", s);
    }
  }
}
