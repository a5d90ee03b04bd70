/*
 * Gets the push token asynchronously from the Firebase service and blocks the worker thread until
 * it arrives or the wait runs out. The token then goes to AccountApiClient under the Firebase push
 * type. No Firebase service or no logged-in user ends the job as success. A timeout, a null token
 * or an interruption asks WorkManager to retry.
 */
package com.meltatec.sdk.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.contants.OMContants;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.account.net.AccountApiClient;
import d.h.core.ServiceRegistry;
import d.h.core.firebase.AnalyticsPlugin;
import d.h.core.log.Logger;

/**
 * Run once after each login: fetches the device's push token from the Firebase plugin and
 * registers it for the signed-in user.
 */
public class MUploadTokenWorker extends Worker {
    public static final long TOKEN_WAIT_SECONDS = 30;

    public MUploadTokenWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        AnalyticsPlugin firebase = ServiceRegistry.getInstance().getFirebaseService();
        // Returning success here, not retry, keeps WorkManager from rescheduling a job that has
        // nothing it can do.
        if (firebase == null || !OMGameConfig.getInstance().isLogin()) {
            return Result.success();
        }
        AtomicReference<String> token = new AtomicReference<>();
        // The listener may run on another thread, so the token crosses over through an
        // AtomicReference and the latch marks its arrival.
        CountDownLatch received = new CountDownLatch(1);
        firebase.requestPushToken(value -> {
            token.set(value);
            received.countDown();
        });
        try {
            if (!received.await(TOKEN_WAIT_SECONDS, TimeUnit.SECONDS) || token.get() == null) {
                return Result.retry();
            }
        } catch (InterruptedException e) {
            return Result.retry();
        }
        Logger.log("upload push token");
        // The job reports success as soon as registerToken returns; its result is not checked
        // here.
        AccountApiClient.getInstance().registerToken(OMContants.FIREBASE_PUSH_TYPE, token.get());
        return Result.success();
    }
}
