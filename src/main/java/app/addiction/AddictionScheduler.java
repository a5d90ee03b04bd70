/*
 * Singleton that starts the SDK's background work and the timer that drives AddictionCheckTask.
 * scheduleWork queues WorkManager jobs and hands DebugLogUploadTask to LogManager.
 * startAddictionTimer checks the login and age state, then restarts a java.util.Timer that runs
 * the check task.
 */
package app.addiction;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.work.MAnalyticsWorker;
import com.meltatec.sdk.work.MUploadTokenWorker;

import d.h.core.ServiceRegistry;
import lib.common.core.log.LogManager;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class AddictionScheduler {

    /**
     * Created lazily by getInstance under lock.
     */
    public static AddictionScheduler instance;
    public static Object lock = new Object();
    public Timer timer;


    public void scheduleWork(Context context) {

        // The analytics job is only scheduled when an analytic service is registered. Cancelling
        // by tag before enqueueing keeps a single periodic job; without the cancel, each call
        // would add another 15-minute job.
        if (null != ServiceRegistry.getInstance().getAnalyticService()) {
            // 取消之前的工作（如果存在）
            WorkManager.getInstance(context).cancelAllWorkByTag("analytics_data_worker");
            // 创建一个每 15 分钟执行一次的任务
            Constraints constraints = new Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build();
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(MAnalyticsWorker.class, 15L, TimeUnit.MINUTES)
                    .setConstraints(constraints).addTag("analytics_data_worker").build();
            // 使用 WorkManager 调度工作
            WorkManager.getInstance(context).enqueue(workRequest);
        }
        LogManager.getInstance().scheduleTask(new DebugLogUploadTask());

        Constraints tokenConstraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // One-time upload that runs once the network is connected. It has no tag and is enqueued
        // again on every call.
        OneTimeWorkRequest tokenRequest = new OneTimeWorkRequest.Builder(MUploadTokenWorker.class)
                .setConstraints(tokenConstraints).build();
        WorkManager.getInstance(context).enqueue(tokenRequest);
    }

    public static AddictionScheduler getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new AddictionScheduler();
            }
        }
        return instance;
    }

    public void startAddictionTimer() {
        // Three gates: isAutiAddiction must be true, the user must be logged in, and age_status
        // must be false. Otherwise no timer is started and any existing timer keeps running.
        if (!OMGameConfig.getInstance().isAutiAddiction()) {
            return;
        }
        if (!OMGameConfig.getInstance().isLogin()){
            return;
        }
        if (OMGameConfig.getInstance().getUser().isAge_status()) {
            return;
        }
        // Cancelling the old timer stops two timers from polling at once. The new task starts with
        // cleared flags and a lastServerTime of 0.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        // The first check runs immediately (delay 0), then every 6 * 60 * 1000 = 360000 ms, which
        // is six minutes, on the Timer's own thread.
        timer.schedule(new AddictionCheckTask(), 0, 6 * 60 * 1000);
    }
}
