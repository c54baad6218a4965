// Stand-in for the image picker library: it picks no images, so its settings act on nothing.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void a(int selectLimit) {
    }

    public void b(boolean crop) {
    }

    public void c(boolean showCamera) {
    }

    public void d(boolean saveRectangle) {
    }

    public void d(int focusWidth) {
    }

    public void e(int focusHeight) {
    }

    public void b(int outPutX) {
    }

    public void c(int outPutY) {
    }
}
