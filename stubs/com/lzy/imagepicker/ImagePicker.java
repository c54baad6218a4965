// Stand-in for the image picker library: holds the settings the app gives it; it picks no images.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader imageLoader;
    private CropImageView.Style style;
    private int selectLimit;
    private boolean crop;
    private boolean showCamera;
    private boolean saveRectangle;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void a(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void b(boolean crop) {
        this.crop = crop;
    }

    public void c(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void d(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void d(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void e(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void b(int outPutX) {
        this.outPutX = outPutX;
    }

    public void c(int outPutY) {
        this.outPutY = outPutY;
    }
}
