/*
 * Starts initialization once and hands its single Boolean result to every caller, whether it calls
 * before or after the result arrives.
 */
package com;

import android.content.Context;
import android.os.Looper;

import k2.X5Loader;

public class X5Preloader {
    static boolean initStarted;
    static Boolean initResult;
    static InitHandler handler;
    static void init(final Context context, final X5Loader.InitCallback callback) {
        // Once a result is cached, later callers get it at once, on their own thread, with no
        // message posted.
        if (initResult != null) {
            if (callback != null) {
                callback.onResult(initResult);
            }
            return;
        }
        // Callers that come while the result is pending are chained.
        final X5Loader.InitCallback first = handler == null ? null : handler.callback;
        handler = new InitHandler(Looper.getMainLooper(), context, first == null ? callback : result -> {
            first.onResult(result);
            if (callback != null) {
                callback.onResult(result);
            }
        });
        // The new handler's message 2 does nothing if setup already started, so on later calls
        // this only installs the chained callback.
        handler.sendEmptyMessage(2);
    }
}
