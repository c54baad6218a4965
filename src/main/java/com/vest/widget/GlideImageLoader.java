package com.vest.widget;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image picker's loader; the picker declares no call for it to answer.
 */
public class GlideImageLoader implements ImageLoader {
}
