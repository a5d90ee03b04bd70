package d.e.c.z;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (a service that can't be reached here) under the R8 names
 * the plugin calls: g = getInstance, q = setConfigSettingsAsync, r = setDefaultsAsync(xml),
 * d = fetchAndActivate, i = getString. With no server to fetch from, the active values are the
 * defaults read from the app's XML resource.
 */
public class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private m settings;

    public static g_2 g() {
        return INSTANCE;
    }

    public synchronized Task<Void> q(m configSettings) {
        settings = configSettings;
        return Task.forResult(null);
    }

    public synchronized Task<Void> r(int xmlResId) {
        try (XmlResourceParser parser = application().getResources().getXml(xmlResId)) {
            String key = null, tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
            return Task.forResult(null);
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    public synchronized Task<Boolean> d() {
        boolean changed = !active.equals(defaults);
        active.putAll(defaults);
        return Task.forResult(changed);
    }

    public synchronized String i(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Application application() throws ReflectiveOperationException {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
