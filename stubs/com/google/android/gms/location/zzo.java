// Stand-in for Play services' location feature list (zzo).
package com.google.android.gms.location;

import common.ApiFeature;

public final class zzo {
    public static final ApiFeature zze = new ApiFeature("get_current_location", 2L);
    public static final ApiFeature zzj = new ApiFeature("location_updates_with_callback", 1L);
}
