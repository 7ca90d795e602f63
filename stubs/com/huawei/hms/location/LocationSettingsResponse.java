// Stand-in for Huawei HMS (the phone's own services, not served by any registry): a passed settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
