package com.cyravio.arnews;

import android.app.ApplicationPackageManager;
import android.os.IRemoteCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Host part only: Robolectric's package manager refuses registerPackageMonitorCallback, which
 * ShareActionProvider's chooser model calls on a device; here no package ever changes.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class PackageMonitorShadow extends ShadowApplicationPackageManager {

	@Implementation
	protected void registerPackageMonitorCallback(IRemoteCallback callback, int userId) {
	}
}
