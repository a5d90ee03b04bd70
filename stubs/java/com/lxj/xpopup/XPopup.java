/*
 * The Builder copies only the back-press and outside-touch dismiss flags onto the popup.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Stand-in for the XPopup library (not served): only the members the SDK calls. A popup is shown
 * over the current activity's content by BasePopupView.
 */
public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /**
         * Ignored in this stub, as are isDestroyOnDismiss and autoOpenSoftInput; XPopup applies
         * each of these to the popup.
         */
        public Builder enableDrag(boolean value) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            return this;
        }

        public Builder autoOpenSoftInput(Boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }

        public ImageViewerPopupView asImageViewer(ImageView source, Object url, XPopupImageLoader loader) {
            ImageViewerPopupView viewer = new ImageViewerPopupView(context, url, loader);
            asCustom(viewer);
            return viewer;
        }
    }
}
