/*
 * Receives the QbSdk pre-init callbacks and passes only the view-init result, as message 1, to the
 * handler it was built with.
 */
package com;

import com.tencent.smtt.sdk.QbSdk;

class X5InitListener implements QbSdk.PreInitCallback {
    final InitHandler handler;

    X5InitListener(InitHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean result) {
        handler.obtainMessage(1, result).sendToTarget();
    }
}
