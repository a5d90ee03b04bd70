/*
 * Keeps one process-wide tracker that copies plugin services from ServiceRegistry during init and
 * fans each logged event out to the Firebase, Adjust and Facebook services that are present. Until
 * init runs, every service field is null and logEvent only writes the event name to the log. The
 * Hio, Toutiao, DMP and TrackingIO services are only stored here.
 */
package app.common;

import android.app.Application;
import android.os.Bundle;

import d.h.core.ServiceRegistry;
import d.h.core.adjust.AdjustService;
import d.h.core.dmp.DmpService;
import d.h.core.facebook.FacebookLoginHelper;
import d.h.core.firebase.AnalyticsPlugin;
import d.h.core.hio.HioService;
import d.h.core.log.Logger;
import d.h.core.toutiao.ToutiaoService;
import d.h.core.trackingio.TrackingIoService;

/** Holds the registered analytics plugins and hands every SDK event to them. */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public HioService hioService;
    public ToutiaoService toutiaoService;
    public DmpService dmpService;
    public TrackingIoService trackingIoService;
    public AdjustService adjustService;
    public AnalyticsPlugin firebaseService;
    public FacebookLoginHelper facebookService;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /** Takes the plugin services that ServiceRegistry registered; absent modules stay null. */
    public void init(Application application, boolean debug) {
        ServiceRegistry registry = ServiceRegistry.getInstance();
        hioService = registry.getHioService();
        toutiaoService = registry.getToutiaoService();
        dmpService = registry.getDmpService();
        trackingIoService = registry.getTrackingIoService();
        adjustService = registry.getAdjustService();
        firebaseService = registry.getFirebaseService();
        facebookService = registry.getFacebookService();
    }

    /**
     * Each service is null-checked because a module absent from the registry leaves its field
     * null. The name is logged even when no service is set.
     */
    public void logEvent(String name, Bundle params) {
        Logger.log("logEvent:" + name);
        if (firebaseService != null) firebaseService.logEvent(name, params);
        if (adjustService != null) adjustService.trackEvent(name, params);
        if (facebookService != null) facebookService.logEvent(name, params);
    }
}
