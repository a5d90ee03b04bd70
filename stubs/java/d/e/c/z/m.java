package d.e.c.z;

/**
 * Stand-in for Firebase Remote Config's settings under the R8 names the plugin calls:
 * m = FirebaseRemoteConfigSettings, m.b_2 = its Builder (e = setMinimumFetchIntervalInSeconds,
 * c = build).
 */
public class m {
    public final long minimumFetchIntervalSeconds;

    m(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        private long interval = 12 * 3600;

        public b_2 e(long seconds) {
            interval = seconds;
            return this;
        }

        public m c() {
            return new m(interval);
        }
    }
}
