/*
 * Sends a network speed-test analytics event at most once per calendar day, and only within seven
 * days of the first one sent. Login callbacks fill the shared timing slots first.
 */
package app.navigation;

import android.os.Bundle;
import android.text.TextUtils;

import app.common.AnalyticsTracker;

import com.meltatec.sdk.bean.MRequestTimeBean;
import com.meltatec.sdk.config.OMGameConfig;

import d.h.core.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SpeedTestRecorder {
    /**
     * Shared mutable timings; callbacks such as ConfigLoadCallback fill in individual slots.
     */
    public static MRequestTimeBean requestTimes = new MRequestTimeBean();

    public static void recordSpeedTest() {
        long lastRecordTime = OMGameConfig.getInstance().getRecordTimeRequest();
        long now = System.currentTimeMillis();
        // Zero means nothing has been recorded yet. The window is 24*60*60*1000*7 = 604,800,000
        // ms, which fits in an int.
        if (lastRecordTime != 0 && (now - lastRecordTime) > (24 * 60 * 60 * 1000) * 7) {
            Logger.log("最多纪录7天，超过不记录");
            return;
        }

        long lastDate = OMGameConfig.getInstance().getLastRecordRequestTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date lastDa = new Date(lastDate);
        Date today = new Date(System.currentTimeMillis());
        // Days are compared as yyyy-MM-dd in the default time zone. A stored time of 0 formats as
        // 1970-01-01, so a first run passes this check.
        if (TextUtils.equals(sdf.format(lastDa), sdf.format(today))) {
            Logger.log("今天已经纪录过了，不记录");
            return;
        }
        // All three slots must be nonzero. A request that was never timed blocks the event.
        if (requestTimes == null
                || requestTimes.getRequestOneTime() == 0
                || requestTimes.getRequestTwoTime() == 0
                || requestTimes.getRequestThreeTime() == 0) {
            Logger.log("数据不全，不记录");
            return;
        }
        long avgTime = requestTimes.getAvgRequstTime();
        Logger.log("添加网络监测埋点");
        Bundle params = new Bundle();
        params.putString("action", "speed_test");
        params.putString("status", String.valueOf(avgTime));
        AnalyticsTracker.getInstance().logEvent("sdk_login", params);
        // The first-record time is set only once, which anchors the seven-day window. The
        // last-record time is updated on every event sent.
        if (lastRecordTime == 0) {
            OMGameConfig.getInstance().setRecordTimeRequest(System.currentTimeMillis());
        }
        OMGameConfig.getInstance().setLastRecordRequestTime(System.currentTimeMillis());
    }
}
