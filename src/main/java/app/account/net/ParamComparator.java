package app.account.net;

import java.util.Comparator;
import java.util.Map;

/** Orders the request parameters by key, the order in which their values are signed. */
public class ParamComparator implements Comparator<Map.Entry<String, String>> {
    public ParamComparator(RequestParams params) {
    }

    @Override
    public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
        return a.getKey().compareTo(b.getKey());
    }
}
