// Stand-in for Huawei HMS (the phone's own services, not served by any registry): receives fixes and availability.
package com.huawei.hms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
