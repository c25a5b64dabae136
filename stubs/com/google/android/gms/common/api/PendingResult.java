// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.common.api;

/** A result that is known when it is made, handed to the callback as soon as one is set. */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
