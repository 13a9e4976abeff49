package cn.syroria.avsp.iovshare.utilssupport;

import android.location.Location;

/** The last location given to the iovshare libraries (none until one is set). */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();
    private Location mLocation;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }
}
