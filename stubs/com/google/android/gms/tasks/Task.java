// Stand-in for Google Play services, which these machines lack (see README): only what plugin_gps calls.
package com.google.android.gms.tasks;

/** A task whose result is known when it is made, so a listener completes at once. */
public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs inline, unlike Play services' main-thread callback.
        listener.onComplete(this);
        return this;
    }

    /** The result is known when the task is made, so the task has succeeded. */
    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }
}
