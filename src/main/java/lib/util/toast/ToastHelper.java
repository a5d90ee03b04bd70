/*
 * Builds each toast from the layout given to setLayout, placed by setGravity if set; show reads
 * the SDK's context on each call.
 */
package lib.util.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meltatec.sdk.open.MeltatecGameSdk;

/**
 * Shows toasts with the SDK's own layout; the layout's TextView with id android:id/message takes
 * the text. Call on the main thread.
 */
public class ToastHelper {
    /**
     * Must be set before show, since inflating with the default 0 fails.
     */
    private static int layoutId;
    /**
     * A gravity of -1 means none was set, and the toast keeps the system position.
     */
    private static int gravity = -1, xOffset, yOffset;

    public static void setLayout(int layoutRes) {
        layoutId = layoutRes;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastHelper.gravity = gravity;
        ToastHelper.xOffset = xOffset;
        ToastHelper.yOffset = yOffset;
    }

    public static void show(CharSequence text) {
        Context context = MeltatecGameSdk.getInstance().getContext();
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}
