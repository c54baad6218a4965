// Stand-in for the image picker's loader type; the app hands in its own.
package com.lzy.imagepicker.loader;

public interface ImageLoader {
}
