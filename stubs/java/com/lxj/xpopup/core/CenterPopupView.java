package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for XPopup's CenterPopupView: the layout of getImplLayoutId() centred on the layer,
 * which getPopupImplView() returns once onCreate() has run.
 */
public abstract class CenterPopupView extends BasePopupView {
    private View implView;

    public CenterPopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    @Override
    public void onCreate() {
        super.onCreate();
        implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        // Clicks inside the content do not reach the dimmed layer.
        implView.setClickable(true);
        LayoutParams params = new LayoutParams(implView.getLayoutParams());
        params.gravity = Gravity.CENTER;
        addView(implView, params);
    }

    public View getPopupImplView() {
        return implView;
    }
}
