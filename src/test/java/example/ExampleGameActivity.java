package example;

import android.app.Activity;
import android.os.Bundle;

import com.meltatec.sdk.open.MeltatecSdKApi;

/** The game's main Activity: hands itself to the SDK and asks for the login. */
public class ExampleGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeltatecSdKApi.setGameActivity(this);
        MeltatecSdKApi.startLogin();
    }
}
