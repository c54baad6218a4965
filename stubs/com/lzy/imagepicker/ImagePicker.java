// Stand-in for the image picker library: it picks no images, so its settings act on nothing.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

/**
 * Every setter here discards its value; the real picker stores these settings.
 */
public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setSelectLimit(int selectLimit) {
    }

    public void setCrop(boolean crop) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }
}
