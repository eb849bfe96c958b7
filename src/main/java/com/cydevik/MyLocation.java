/*
 * Goes through the enabled location providers and passes the first cached fix it finds to the
 * callback, without requesting fresh updates. The callback runs synchronously, before getLocation
 * returns true.
 */
package com.cydevik;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Finds the device's last known location from the enabled providers and hands it to a
 * LocationResult.
 */
public class MyLocation {

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}

	/** False when no enabled provider knows a location yet. */
	public boolean getLocation(Context context, LocationResult result) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// getProviders(true) lists only enabled providers, and their order decides which fix wins
		// when several have one.
		for (String provider : manager.getProviders(true)) {
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				result.gotLocation(location);
				return true;
			}
		}
		return false;
	}
}
