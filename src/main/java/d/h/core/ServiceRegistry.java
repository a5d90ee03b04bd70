/*
 * Keeps one process-wide, string-keyed map of optional service objects. registerServices tries to
 * instantiate each module by class name and stores it under a fixed key. The typed getters read a
 * key back and cast it to its interface. initEarly and initServices then call each present
 * service's setup method in a fixed order and skip absent ones. registerServices must run before
 * either init method, or every getter returns null and nothing is set up; only getInstance is
 * synchronized, and the map itself is a plain HashMap with no locking.
 */
package d.h.core;

import android.app.Application;

import d.h.core.adjust.AdjustService;
import d.h.core.admob.AdmobService;
import d.h.core.ali.AliService;
import d.h.core.ali.AliyunService;
import d.h.core.analytic.AnalyticService;
import d.h.core.dmp.DmpService;
import d.h.core.facebook.FacebookLoginHelper;
import d.h.core.firebase.AnalyticsPlugin;
import d.h.core.google.GoogleLoginHelper;
import d.h.core.hio.HioService;
import d.h.core.ironsource.IronSourceService;
import d.h.core.jiguang.JiguangService;
import d.h.core.line.LineLoginHelper;
import d.h.core.log.Logger;
import d.h.core.toutiao.ToutiaoService;
import d.h.core.trackingio.TrackingIoService;
import d.h.core.twitter.TwitterLoginHelper;
import d.h.core.wx.WxLoginHelper;

import java.util.HashMap;

public class ServiceRegistry {
    /**
     * Monitor used only by getInstance to guard creation of the single instance.
     */
    public static Object lock = new Object();
    /**
     * Created lazily on the first getInstance call and never reset.
     */
    public static ServiceRegistry instance;
    /**
     * Maps key to service object with one entry per key, so storing again under a key replaces the
     * earlier object.
     */
    public HashMap<String, Object> services = new HashMap<>();

    /**
     * Takes the lock on every call, not just the first, so concurrent callers all get the same
     * instance.
     */
    public static ServiceRegistry getInstance() {
        synchronized (ServiceRegistry.lock) {
            if (ServiceRegistry.instance == null) {
                ServiceRegistry.instance = new ServiceRegistry();
            }
            return ServiceRegistry.instance;
        }
    }

    /**
     * Overwrites any service already stored under the name; registerServices relies on this so
     * that a later adjust module replaces an earlier one.
     */
    public void putService(final String name, final Object service) {
        this.services.put(name, service);
    }

    /**
     * Returns null when nothing was registered under the name.
     */
    public final Object getService(final String name) {
        return this.services.get(name);
    }


    /**
     * Each typed getter casts whatever is stored under its key, so an object of another type put
     * there through putService makes the getter throw ClassCastException. Null passes the cast,
     * which is why callers test for null.
     */
    public AdjustService getAdjustService() {
        return (AdjustService) this.getService("adjust_service");
    }

    public AdmobService getAdmobService() {
        return (AdmobService) this.getService("admob_service");
    }

    public AliService getAliService() {
        return (AliService) this.getService("ali_service");
    }

    public AliyunService getAliyunService() {
        return (AliyunService) this.getService("aliyun_service");
    }

    public AnalyticService getAnalyticService() {
        return (AnalyticService) this.getService("analytic_service");
    }


    public DmpService getDmpService() {
        return (DmpService) this.getService("dmp_service");
    }

    public FacebookLoginHelper getFacebookService() {
        return (FacebookLoginHelper) this.getService("facebook_service");
    }

    public AnalyticsPlugin getFirebaseService() {
        return (AnalyticsPlugin) this.getService("firebase_service");
    }

    public GoogleLoginHelper getGoogleService() {
        return (GoogleLoginHelper) this.getService("google_service");
    }

    public HioService getHioService() {
        return (HioService) this.getService("hio_service");
    }

    public IronSourceService getIronSourceService() {
        // The key is spelled "irconsource_service" here and in registerServices; both must change
        // together or the service is never found.
        return (IronSourceService) this.getService("irconsource_service");
    }

    public JiguangService getJiguangService() {
        return (JiguangService) this.getService("jiguang_service");
    }

    public LineLoginHelper getLineService() {
        return (LineLoginHelper) this.getService("line_service");
    }

    public ToutiaoService getToutiaoService() {
        return (ToutiaoService) this.getService("toutiao_service");
    }

    public TrackingIoService getTrackingIoService() {
        return (TrackingIoService) this.getService("trackingio_service");
    }

    public TwitterLoginHelper getTwitterService() {
        return (TwitterLoginHelper) this.getService("twitter_service");
    }

    public WxLoginHelper getWxService() {
        return (WxLoginHelper) this.getService("wx_service");
    }

    /**
     * First setup stage. The dmp service is initialized here with the application context and
     * again in initServices with the Application, so its init runs twice when both stages are
     * called. Adjust only gets preInitialize here; it is actually started in initServices.
     */
    public void initEarly(final Application application, final boolean debugMode) {
        // Each getter is called twice per service, once to test and once to call, and both calls
        // read the same map entry.
        if (this.getHioService() != null) {
            // Hio, toutiao and dmp receive the application context and start before adjust and
            // trackingio.
            this.getHioService().init(application.getApplicationContext(), debugMode);
        }
        if (this.getToutiaoService() != null) {
            this.getToutiaoService().init(application.getApplicationContext(), debugMode);
        }
        if (this.getDmpService() != null) {
            this.getDmpService().init(application.getApplicationContext(), debugMode);
        }
        if (this.getAdjustService() != null) {
            this.getAdjustService().preInitialize(application.getApplicationContext(), debugMode);
        }
        if (this.getTrackingIoService() != null) {
            // TrackingIo receives the Application itself rather than its context.
            this.getTrackingIoService().init(application, debugMode);
        }
    }

    /**
     * Second setup stage; services are started in the order of the calls below.
     */
    public void initServices(Application application, boolean debugMode) {
        if (this.getGoogleService() != null) {
            this.getGoogleService().init(application, debugMode);
        }
        if (this.getTwitterService() != null) {
            this.getTwitterService().init(application, debugMode);
        }
        if (this.getLineService() != null) {
            this.getLineService().init(application, debugMode);
        }
        if (this.getFacebookService() != null) {
            this.getFacebookService().init(application, debugMode);
        }
        if (this.getFirebaseService() != null) {
            this.getFirebaseService().init(application, debugMode);
        }
        if (this.getAdjustService() != null) {
            // Adjust receives the application context; its initialize ignores repeat calls once it
            // has succeeded.
            this.getAdjustService().initialize(application.getApplicationContext(), debugMode);
        }
        if (this.getAliService() != null) {
            this.getAliService().init(application, debugMode);
        }
        if (this.getAliyunService() != null) {
            this.getAliyunService().init(application, debugMode);
        }
        if (this.getWxService() != null) {
            this.getWxService().init(application, debugMode);
        }
        if (this.getJiguangService() != null) {
            this.getJiguangService().init(application, debugMode);
        }
        if (this.getDmpService() != null) {
            this.getDmpService().init(application, debugMode);
        }
        if (this.getIronSourceService() != null) {
            this.getIronSourceService().init(application, debugMode);
        }
        if (this.getAnalyticService() != null) {
            this.getAnalyticService().init(application, debugMode);
        }
        if (this.getAdmobService() != null) {
            this.getAdmobService().init(application, debugMode);
        }
    }

    // Implementations are loaded by class name; modules missing from the build are skipped.
    public void registerServices(Application application, boolean debug) {
        // Each block below is independent. A missing class, a class without an accessible
        // no-argument constructor, or an object that fails the interface cast is caught, logged
        // with failStr and skipped, so later modules still register.
        final String failStr = "%s service register fail";
        // Both format strings take the module label shown in the log, which is not always the map
        // key; for example, "adjust analytics" is logged for adjust_service.
        final String succStr = "%s service register success";
        try {
            // Writes to the singleton through getInstance(), even when this method is called on
            // another instance.
            ServiceRegistry.getInstance().putService("google_service", (GoogleLoginHelper) Class.forName("app.google.GooglePlugin").newInstance());
            Logger.log(String.format(succStr, "google"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "google"));
        }

        try {
            ServiceRegistry.getInstance().putService("twitter_service", (TwitterLoginHelper) Class.forName("com.meltatec.omgtwitter.TwitterServiceImpl").newInstance());
            Logger.log(String.format(succStr, "twitter"));

        } catch (Exception e) {
            Logger.log(String.format(failStr, "twitter"));
        }

        try {
            ServiceRegistry.getInstance().putService("line_service", (LineLoginHelper) Class.forName("com.meltatec.omgline.LineServiceImpl").newInstance());
            Logger.log(String.format(succStr, "line"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "line"));
        }

        try {
            ServiceRegistry.getInstance().putService("wx_service", (WxLoginHelper) Class.forName("com.meltatec.omgwx.WxServiceImpl").newInstance());
            Logger.log(String.format(succStr, "wx"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "wx"));
        }

        try {
            ServiceRegistry.getInstance().putService("ali_service", (AliService) Class.forName("com.meltatec.omgalipay.AliServiceImpl").newInstance());
            Logger.log(String.format(succStr, "ali"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "ali"));
        }

        try {
            ServiceRegistry.getInstance().putService("firebase_service", (AnalyticsPlugin) Class.forName("app.firebase.FirebasePlugin").newInstance());
            Logger.log(String.format(succStr, "firebase"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "firebase"));
        }

        try {
            // When both adjust classes load, both success lines are logged, but only the second
            // object remains under the key.
            ServiceRegistry.getInstance().putService("adjust_service", (AdjustService) Class.forName("d.h.a.a").newInstance());
            Logger.log(String.format(succStr, "adjust analytics"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "adjust analytics"));
        }

        // When present, the CN adjust module replaces the one registered above.
        try {
            // Whichever adjust object is stored last is the one initEarly and initServices call.
            ServiceRegistry.getInstance().putService("adjust_service", (AdjustService) Class.forName("com.meltatec.omgcnadjust.AdjustServiceImpl").newInstance());
            Logger.log(String.format(succStr, "adjust cn analytics"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "adjust cn analytics"));
        }

        try {
            ServiceRegistry.getInstance().putService("facebook_service", (FacebookLoginHelper) Class.forName("app.facebook.FacebookPlugin").newInstance());
            Logger.log(String.format(succStr, "facebook"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "facebook"));
        }

        try {
            ServiceRegistry.getInstance().putService("aliyun_service", (AliyunService) Class.forName("com.meltatec.omgaliyun.AliyunServiceServiceImpl").newInstance());
            Logger.log(String.format(succStr, "aliyun"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "aliyun"));
        }

        try {
            ServiceRegistry.getInstance().putService("jiguang_service", (JiguangService) Class.forName("com.meltatec.omgjiguang.JiguangServiceImpl").newInstance());
            Logger.log(String.format(succStr, "jiguang"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "jiguang"));
        }

        try {
            ServiceRegistry.getInstance().putService("hio_service", (HioService) Class.forName("com.meltatec.omghio.HioServiceImpl").newInstance());
            Logger.log(String.format(succStr, "hio"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "hio"));
        }

        try {
            ServiceRegistry.getInstance().putService("dmp_service", (DmpService) Class.forName("com.meltatec.omgdmp.DmpServiceImpl").newInstance());
            Logger.log(String.format(succStr, "dmp"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "dmp"));
        }

        try {
            ServiceRegistry.getInstance().putService("toutiao_service", (ToutiaoService) Class.forName("com.meltatec.omgtoutiao.ToutiaoServiceImpl").newInstance());
            Logger.log(String.format(succStr, "toutiao"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "toutiao"));
        }

        try {//Ironsource
            ServiceRegistry.getInstance().putService("irconsource_service", (IronSourceService) Class.forName("com.meltatec.omgironsource.IronSourceServiceImpl").newInstance());
            Logger.log(String.format(succStr, "ironsource"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "ironsource"));
        }

        try {//analytic_service
            ServiceRegistry.getInstance().putService("analytic_service", (AnalyticService) Class.forName("com.meltatec.omganalytics.AnalyticsServiceImpl").newInstance());
            Logger.log(String.format(succStr, "analytics"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "analytics"));
        }

        try {//admob_service
            ServiceRegistry.getInstance().putService("admob_service", (AdmobService) Class.forName("com.meltatec.omgadmob.AdmobServiceImpl").newInstance());
            Logger.log(String.format(succStr, "admob"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "admob"));
        }
        try {
            //trackingio_service
            ServiceRegistry.getInstance().putService("trackingio_service", (TrackingIoService) Class.forName("com.meltatec.omgtrackingio.TrackingIoServiceImpl").newInstance());
            Logger.log(String.format(succStr, "trackingio"));
        } catch (Exception e) {
            Logger.log(String.format(failStr, "trackingio"));
        }

    }


}
