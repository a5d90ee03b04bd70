package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for XPopup's CenterPopupView: the layout of getImplLayoutId() centred on the layer;
 * v is that content view once x() has run.
 */
public abstract class CenterPopupView extends BasePopupView {
    public View v;

    public CenterPopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    @Override
    public void x() {
        super.x();
        v = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        // Clicks inside the content do not reach the dimmed layer.
        v.setClickable(true);
        LayoutParams params = new LayoutParams(v.getLayoutParams());
        params.gravity = Gravity.CENTER;
        addView(v, params);
    }
}
