/*
 * Keeps one process-wide object that, once sdkInit has run with an Application, tracks every
 * activity created afterwards in creation order, records the game's launcher activity as the main
 * activity, and forwards that activity's pause and resume to the analytics services. A process
 * lifecycle observer stamps a start time on each ON_START. On each ON_STOP it sends the elapsed
 * span to the tracking service when the span is under eight hours. The other methods read this
 * shared state: the list's last entry is the current activity, and the finish helpers close either
 * all tracked activities or only the SDK ones. sdkInit must run first, because getContext
 * dereferences application.
 */
package com.meltatec.sdk.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.common.AnalyticsTracker;
import app.navigation.RecordTimeStore;

import com.meltatec.sdk.config.OMGameConfig;
import com.meltatec.sdk.open.bean.OMSdkOption;
import com.meltatec.sdk.open.callback.OMDefaultActivityLifecycleCallbacks;
import com.meltatec.sdk.utils.AppUtils;

import vendor.startup.init.SdkStarter;
import d.h.core.ServiceRegistry;
import d.h.core.log.Logger;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class MeltatecGameSdk {
    /**
     * Created lazily under lock in getInstance, and public, so it can also be read or replaced
     * directly.
     */
    public static MeltatecGameSdk INSTANCE;
    public Application application;
    /**
     * A weak reference, so keeping the main activity here does not stop it from being collected;
     * getMainActivity then returns null.
     */
    public WeakReference<Activity> mGameActivityWeakRef;
    public static Object lock = new Object();

    public boolean isInited = false;

    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so it holds the created, not
     * yet destroyed activities in creation order.
     */
    public List<Activity> activityList = new LinkedList<>();

    /**
     * Starts true so that isForeground reports foreground before the first ON_STOP arrives.
     */
    public boolean isForeground=true;

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    public static MeltatecGameSdk getInstance() {
        synchronized (lock) {
            if (INSTANCE == null) {
                INSTANCE = new MeltatecGameSdk();
            }
            return INSTANCE;
        }
    }

    public Activity getMainActivity() {
        if (mGameActivityWeakRef != null && mGameActivityWeakRef.get() != null) {
            return mGameActivityWeakRef.get();
        }
        return null;
    }

    public void setMainActivity(Activity activity) {
        mGameActivityWeakRef = new WeakReference<>(activity);
    }

    /**
     * 当前activity为sdk activity或游戏主activity
     */
    private boolean isManagerActivity(Activity activity) {
        return isSdkActivity(activity) || isMainActivity(activity);
    }

    private boolean isMainActivity(Activity activity) {
        // Identity comparison; until a main activity is recorded, getMainActivity returns null and
        // no activity matches.
        return activity == getInstance().getMainActivity();
    }

    private boolean isSdkActivity(Activity activity) {
        // Any activity whose local class name begins with this prefix counts as an SDK activity.
        return activity.getLocalClassName().startsWith("com.meltatec.sdk");
    }

    /*首次遇到启动activity时记为游戏主activity*/
    private void recodeActivity(Activity activity) {
        // Only the first activity whose class equals the launcher name from AppUtils is stored;
        // later ones replace it only after the weak reference has been cleared.
        if (getInstance().getMainActivity() == null && AppUtils.getMainActivityName(application.getApplicationContext())
                .equals(activity.getComponentName().getClassName())) {
            getInstance().setMainActivity(activity);
        }
    }

    private void addActivity(Activity activity) {
        activityList.add(activity);
    }

    private void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /*退出所有的activity*/
    public void finishAllActivity() {
        // Each tracked activity is finished and the list is cleared at once, so the destroyed
        // callbacks that follow find nothing to remove.
        for (Activity activity : activityList) {
            activity.finish();
        }
        activityList.clear();
    }

    /*退出所有的sdk相关activity*/
    public void finishAllSdkActivity() {
        // The list is left as is here; finished SDK activities leave it through
        // onActivityDestroyed.
        for (Activity activity : activityList) {
            if (isSdkActivity(activity)) {
                Logger.log("当前为sdk activity退出:" + activity.getLocalClassName());
                activity.finish();
            } else {
                Logger.log("当前为主activity不退出:" + activity.getLocalClassName());
            }
        }
    }

    public Activity getCurrentActivity() {
        if (activityList != null && activityList.size() > 0) {
            // This is the most recently created live activity, not necessarily the one shown in
            // front.
            return activityList.get(activityList.size() - 1);
        }
        return null;
    }


    public void sdkInit(Application application, OMSdkOption mOMSdkOption) {
        try {
            // Only a run that completes sets isInited; after an exception the next call repeats
            // every step, including registering callbacks and the observer again.
            if (isInited) {
                Log.d(Logger.TAG, "当前sdk已完成初始化,无需再次初始化");
                return;
            }
            // Stored before the callbacks are registered, because recodeActivity reads it.
            this.application = application;

            // The config is initialised before Logger, because Logger.init reads isUserDebug from
            // it.
            OMGameConfig.getInstance().init(application.getApplicationContext(), mOMSdkOption);
            Logger.init(application.getApplicationContext(), mOMSdkOption.isDebug(), OMGameConfig.getInstance().isUserDebug());
            Logger.log("Sdk start init");
            // Only activities created after this registration reach the list or can become the
            // main activity.
            application.registerActivityLifecycleCallbacks(new OMDefaultActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {
                    super.onActivityPaused(activity);
                    // Only the main activity's pause is forwarded, and only to the service fields
                    // that are non-null.
                    if (isMainActivity(activity)) {
                        AnalyticsTracker mt = AnalyticsTracker.getInstance();
                        if (mt.toutiaoService != null)mt.toutiaoService.onPause(activity);
                        if (mt.adjustService != null)mt.adjustService.onPause();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    if (isMainActivity(activity)) {
                        AnalyticsTracker mt = AnalyticsTracker.getInstance();
                        if (mt.dmpService != null)mt.dmpService.onResume();
                        if (mt.toutiaoService != null)mt.toutiaoService.onResume(activity);
                        if (mt.adjustService != null)mt.adjustService.onResume();
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    super.onActivityCreated(activity, savedInstanceState);
                    Logger.log("onActivityCreated:" + activity.getLocalClassName());
                    addActivity(activity);
                    recodeActivity(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    super.onActivityDestroyed(activity);
                    Logger.log("onActivityDestroyed:" + activity.getLocalClassName());
                    removeActivity(activity);
                }
            });

//           home退出
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    //应用切换到后台
                    isForeground=false;
                    Logger.log("应用使用结束计时");
                    // A zero value means no start was stamped, so nothing is measured.
                    if (RecordTimeStore.recordedAt != 0) {
                        long span = System.currentTimeMillis() - RecordTimeStore.recordedAt;
                        // The limit is 8 × 3,600,000 = 28,800,000 ms; for example, a span of
                        // 300,000 ms (five minutes) is reported, while nine hours is dropped.
                        if (span < 8 * 3600000) {
                            //使用时长小于8小时才上报
                            Logger.log("计算时长小于8小时，上报计时，当前使用时长："+span);
                            if (ServiceRegistry.getInstance().getTrackingIoService()!=null){
                                ServiceRegistry.getInstance().getTrackingIoService().reportDuration(span);
                            }
                        } else {
                            Logger.log("计算时长大于8小时，忽略计时");
                        }
                    }
                    Logger.log("退出切换到后台----");
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    Logger.log("当前切换到前台-----");
                    // 应用切换到前台
                    isForeground=true;
                    Logger.log("应用使用开始计时");
                    // This start stamp is what the next ON_STOP subtracts from.
                    RecordTimeStore.recordedAt=System.currentTimeMillis();
                }
            });

            // Services are registered, then initialised, then analytics and the starter run;
            // isInited is set only after all of these return.
            ServiceRegistry.getInstance().registerServices(application, mOMSdkOption.isDebug());
            ServiceRegistry.getInstance().initServices(application, mOMSdkOption.isDebug());
            AnalyticsTracker.getInstance().init(application,mOMSdkOption.isDebug());
            SdkStarter.start(application);
            isInited = true;
        } catch (Exception e) {
            // Any exception in the steps above ends up here, leaving whatever steps already ran in
            // place.
            e.printStackTrace();
            isInited = false;
        }
    }

    public boolean isForeground() {
        return isForeground;
    }
}
