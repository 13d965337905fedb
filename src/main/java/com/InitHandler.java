/*
 * Starts QbSdk initialization on a Looper thread and reports its outcome once. Message 2
 * configures the SDK, starts initialization and arms a 4.5-second fallback that posts message 1
 * with false. Message 1 stores the Boolean and calls the callback of the handler currently held by
 * X5Preloader.
 */
package com;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import k2.X5Loader;

class InitHandler extends Handler {
    final Context context;

    final X5Loader.InitCallback callback;

    InitHandler(final Looper looper, Context context, X5Loader.InitCallback callback) {
        super(looper);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null handler means a result was already delivered, so a late timeout or a
                // second result is dropped and only the first outcome counts.
                if (X5Preloader.handler == null) {
                    return;
                }

                // Uses the stored handler instead of this, because a later init call may have
                // replaced it with one holding the chained callback.
                final InitHandler current = X5Preloader.handler;
                X5Preloader.handler = null;
                X5Preloader.initResult = (Boolean) msg.obj;
                if (current.callback != null) {
                    current.callback.onResult(X5Preloader.initResult);
                }
                return;
            case 2:
                // Each init call posts message 2, but only the first one runs setup.
                if (X5Preloader.initStarted) {
                    return;
                }

                X5Preloader.initStarted = true;

                QbSdk.setDownloadWithoutWifi(true);
                QbSdk.setCoreMinVersion(45912);

                final HashMap<String, Object> map = new HashMap<>();
                map.put("use_speedy_classloader", true);
                map.put("use_dexloader_service", true);
                QbSdk.initTbsSettings(map);

                // Report failure if initialization has not finished in time
                sendMessageDelayed(obtainMessage(1, false), 4500);
                QbSdk.initX5Environment(context, new X5InitListener(this));
                break;
        }
    }
}
