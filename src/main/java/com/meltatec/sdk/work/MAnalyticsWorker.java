package com.meltatec.sdk.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The periodic analytics job, enqueued only while an analytics service module is registered; that
 * module does its own uploading, so the job has nothing more to do.
 */
public class MAnalyticsWorker extends Worker {
    public MAnalyticsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
