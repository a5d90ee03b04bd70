/*
 * Holds a single outcome and posts it to one listener on the main thread.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' Task: an outcome that completes once, with a result or an
 * exception; listeners hear on the main thread.
 */
public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private OnCompleteListener<T> listener;

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        Task<T> task = new Task<>();
        task.setException(e);
        return task;
    }

    public synchronized void setResult(T value) {
        result = value;
        finish();
    }

    public synchronized void setException(Exception e) {
        exception = e;
        finish();
    }

    private void finish() {
        complete = true;
        if (listener != null) {
            notifyListener(listener);
        }
    }

    private void notifyListener(OnCompleteListener<T> l) {
        new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this));
    }

    public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> l) {
        listener = l;
        if (complete) {
            notifyListener(l);
        }
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized T getResult() {
        // Play services throws RuntimeExecutionException for a failed task and
        // IllegalStateException for an unfinished one; this stub returns null for an unfinished
        // one.
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }
}
