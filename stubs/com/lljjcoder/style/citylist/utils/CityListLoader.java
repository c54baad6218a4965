// Stand-in for the city list library: the city data is not rebuilt, so nothing is loaded.
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

public class CityListLoader {
    private static final CityListLoader INSTANCE = new CityListLoader();

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public void loadProData(Context context) {
    }
}
