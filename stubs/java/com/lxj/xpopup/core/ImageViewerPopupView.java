package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Stand-in for XPopup's image viewer: the picture, loaded by the given loader, over the whole
 * layer; a tap closes it.
 */
public class ImageViewerPopupView extends BasePopupView {
    public final Object url;
    public final XPopupImageLoader loader;
    public ImageView imageView;
    public boolean showSaveButton = true;

    public ImageViewerPopupView(Context context, Object url, XPopupImageLoader loader) {
        super(context);
        this.url = url;
        this.loader = loader;
    }

    /** Whether the viewer offers to save the picture. */
    public ImageViewerPopupView isShowSaveButton(boolean show) {
        showSaveButton = show;
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imageView = new ImageView(getContext());
        imageView.setOnClickListener(v -> dismiss());
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        loader.loadImage(0, url, imageView);
    }
}
