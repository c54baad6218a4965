/*
 * Wraps a platform Location and formats it as latitude,longitude; for example, 31.5 and 121.25
 * give "31.5,121.25".
 */
package com.gardetor.bearsports.location;

import android.location.Location;

public class LocationInfo {
    private final Location location;

    public LocationInfo(Location location) {
        this.location = location;
    }

    public String getLocationText() {
        return location.getLatitude() + "," + location.getLongitude();
    }
}
