/*
 * Base activity that keeps the window full-screen and awake, fades every activity transition, and
 * works around the Android 8.0 orientation restriction for translucent or floating activities.
 * Immersive flags are reapplied from onCreate, onResume, focus changes and volume-key releases, so
 * any lost flag set is restored at those points; subclasses can opt out through
 * isImmersiveEnabled. It also launches a text-input dialog activity and, when that dialog returns,
 * writes the entered text into the EditText whose id travelled through the request and reply
 * intents. isTranslucentActivity is consulted in both onCreate and setRequestedOrientation, so
 * both paths apply the same API 26 check.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meltatec.sdk.R;
import com.meltatec.sdk.ui.widget.MInputDialogActivity;
import com.meltatec.sdk.utils.NetworkUtils;

import app.common.AppDialogHelper;
import d.h.core.log.Logger;
import d.h.core.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.meltatec.sdk.open.contants.OMContants;

public class BaseSdkActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26 exactly, the platform rejects a fixed orientation on a translucent or floating
        // activity, so the private mActivityInfo field is reached by reflection and its
        // orientation reset to unspecified before super.onCreate runs. Any reflection failure is
        // printed and logged as result = false, and creation continues unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            boolean result = false;
            try {
                Field field = Activity.class.getDeclaredField("mActivityInfo");
                field.setAccessible(true);
                ActivityInfo activityInfo = (ActivityInfo) field.get(this);
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                field.setAccessible(false);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.log("onCreate fixOrientation when Oreo, result = " + result);
        }

        super.onCreate(savedInstanceState);
        applyImmersiveMode();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with a fade; it has to follow super.finish() to
        // apply to this transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Launches the input dialog from the given activity and passes inputId so the reply can be
     * matched back to a view. The result goes to that activity's onActivityResult under
     * REQUEST_INPUT_CODE, which this class handles only when context is this activity or another
     * BaseSdkActivity.
     */
    public void startInputDialog(Activity context, int inputId,int inputType,  String inputHint, String inputMessage) {

        Intent intent = new Intent(context, MInputDialogActivity.class);
        intent.putExtra("inputId",inputId);
        intent.putExtra("inputType",inputType);
        intent.putExtra("inputHint",inputHint);
        intent.putExtra("inputMessage", inputMessage);
        context.startActivityForResult(intent, OMContants.REQUEST_INPUT_CODE);
    }

    /**
     * Returns the connectivity state and, when offline, also shows the localized network-error
     * message, so callers can return early on false.
     */
    public boolean checkNetwork(){
        boolean isConnected = NetworkUtils.isConnected(this);
        if (!isConnected){
            AppDialogHelper.showMessage(getResources().getString(R.string.m_net_error));
        }
        return isConnected;
    }

    /**
     * Final, so every subclass gets the same flag set; the decor view is written only when its
     * current flags differ, which avoids redundant updates from the frequent callers below.
     */
    public final void applyImmersiveMode() {
        if (!isImmersiveEnabled()) {
            return;
        }
        // full-screen flags hiding status and navigation bars; sticky immersive only from KitKat on
        int desiredSystemUiVisibility;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            desiredSystemUiVisibility = 67116550;
        } else {
            desiredSystemUiVisibility = 67112455;
        }

        if (getWindow().getDecorView().getSystemUiVisibility() != desiredSystemUiVisibility) {
            getWindow().getDecorView().setSystemUiVisibility(desiredSystemUiVisibility);
        }
    }

    /**
     * Hook for subclasses; returning false turns applyImmersiveMode into a no-op everywhere.
     */
    public boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * 当前Activity是否为透明或悬浮样式
     */
    public final boolean isTranslucentActivity() {
        // Reads the hidden framework Window styleable by reflection, resolves it against this
        // activity's theme and passes it to the hidden ActivityInfo.isTranslucentOrFloating
        // helper. Any failure, such as a missing class or method, yields false.
        boolean result = false;
        try {
            Class clazz = Class.forName("com.android.internal.R$styleable");
            Field field = clazz.getField("Window");
            // 取得资源的int数组
            int[] r_styleable_window = (int[]) field.get(null);
            TypedArray typedArray = obtainStyledAttributes(r_styleable_window);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            method.setAccessible(true);
            // 成员isAccessible默认为false，可以通过get/set方法读取和改变，
            // true取消Java语言访问检查。
            result = (Boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log("当前是否透明Activity:" + result);
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the input-dialog reply: the returned inputId, or 0 when absent, is looked
        // up in this activity's layout and the text is written into that view.
        if (requestCode == OMContants.REQUEST_INPUT_CODE && resultCode == OMContants.RESULT_INPUT_CODE) {
            String inputMessage = data.getStringExtra("inputMessage");
            int resId = data.getIntExtra("inputId", 0);
            Logger.log("input message：" + inputMessage);
            EditText inputView = (EditText) findViewById(resId);
            inputView.setText(inputMessage);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Immersive flags are reapplied after a volume key is released; every key returns false,
        // whatever the base handler reported.
        super.onKeyUp(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            applyImmersiveMode();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyImmersiveMode();
        Logger.log("onResume:" + getLocalClassName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Regaining focus, for example after a dialog or popup closes, is another point where the
        // flags are restored.
        super.onWindowFocusChanged(hasFocus);
        applyImmersiveMode();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Mirrors the onCreate check: on API 26 a translucent activity drops orientation requests
        // entirely and only logs them.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            Logger.log("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Every launch through this activity fades. This includes startActivityForResult below and
        // startInputDialog when its context is this activity.
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
