package d.d;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.f_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Facebook's CallbackManager under R8 names (e_2.a_2.a = Factory.create,
 * c = onActivityResult): routes the login result to the registered callback. OK with an email is
 * a login, whose access token names the account that signed in; CANCELED is a cancel; anything else an
 * error.
 */
public class e_2 {
    private final Map<Integer, g_2> callbacks = new HashMap<>();

    public static class a_2 {
        public static e_2 a() {
            return new e_2();
        }
    }

    public void register(int requestCode, g_2 callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean c(int requestCode, int resultCode, Intent data) {
        g_2 callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        String email = data == null ? null : data.getStringExtra(f_2.EXTRA_EMAIL);
        if (resultCode == Activity.RESULT_OK && email != null) {
            List<String> permissions = data.getStringArrayListExtra(f_2.EXTRA_PERMISSIONS);
            AccessToken token = new AccessToken(email, permissions == null ? new ArrayList<>() : permissions);
            callback.onSuccess(new com.facebook.login.g_2(token));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.a(new i_2("facebook login failed"));
        }
        return true;
    }
}
