// Stand-in for Huawei HMS (the phone's own services, not served by any registry): the settings check succeeds when
// Android's LocationManager has a location provider enabled, and otherwise fails with a
// resolvable status 6 (resolution required).
package com.huawei.hms.location;

import android.content.Context;
import android.location.LocationManager;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ResolvableApiException;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            return Task.forResult(new LocationSettingsResponse());
        return Task.forException(new ResolvableApiException(6, "location settings must be turned on"));
    }
}
