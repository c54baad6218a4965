// Stand-in for the image picker's crop view: only the crop shapes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
