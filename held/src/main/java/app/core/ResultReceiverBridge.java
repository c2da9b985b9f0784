/*
 * Forwards a result code to a ResultHost. When the FORWARD_RESULTS flag in the current client
 * config is true and the host has a target, an IndexedTask carrying the code runs on the default
 * executor.
 */
package app.core;

import android.os.Bundle;

public final class ResultReceiverBridge extends ResultCallbackBase {
    public final ResultHost listener;

    public ResultReceiverBridge(ResultHost host) {
        this.listener = host;
    }

    @Override
    public final void onResult(int resultCode, Bundle resultData) {
        ResultHost listener = this.listener;
        // Calling getClass() fails fast with NullPointerException if no host was supplied.
        listener.getClass();
        ConfigFlag flag = ConfigFlags.FORWARD_RESULTS;
        if (((Boolean) ClientConfig.current.flags.read(flag)).booleanValue() && listener.target != null) {
            TaskExecutors.DEFAULT.execute(new IndexedTask(resultCode, 7, listener));
        }
    }
}
