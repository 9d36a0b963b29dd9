package com.ph.bittelasia.meshtv.tv.meshinstallerinterface;

import android.content.Context;
import android.content.Intent;

public class MeshPackageManager {
	/**
	 * These action and extra key strings must match what the receiver reads; changing one silently
	 * drops the command.
	 */
	public static final String BROADCAST = "MESHTV_MAINTENANCE";
	public static final String TAG_COMMAND = "COMMAND";
	public static final String TAG_INSTALL = "INSTALL";
	public static final String TAG_UNINSTALL = "UNINSTALL";
	public static final String TAG_REINSTALL = "REINSTALL";
	public static final String TAG_PACKAGENAME = "PACKAGE_NAME";
	public static final String TAG_PATH = "PATH";
	public static final String TAG_REMOVE_FILE_ON_INSTALLED = "REMOVE";
	public static final String TAG = MeshPackageManager.class.getSimpleName();

	public static void uninstall(Context context, String packagename) {
		// No target package is set, so every receiver registered for this action gets the command.
		Intent i = new Intent();
		i.setAction(BROADCAST);
		i.putExtra(TAG_COMMAND, TAG_UNINSTALL);
		i.putExtra(TAG_PACKAGENAME, packagename);
		// Without this flag, implicit broadcasts skip apps in the stopped state, so a receiver app
		// that was never launched or was force-stopped would not get the command.
		i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(i);
	}

	/**
	 * Asks the maintenance receiver to install the apk at the given path
	 *
	 * @param remove
	 *            If the apk should be removed when installation is done
	 */
	public static void install(Context context, String filename, String packagename, boolean remove) {
		Intent i = new Intent();
		i.setAction(BROADCAST);
		i.putExtra(TAG_COMMAND, TAG_INSTALL);
		i.putExtra(TAG_PACKAGENAME, packagename);
		i.putExtra(TAG_PATH, filename);
		// Sent as a boolean extra.
		i.putExtra(TAG_REMOVE_FILE_ON_INSTALLED, remove);
		i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(i);
	}

	/**
	 * Asks the maintenance receiver to install the app again; sends the
	 * same install command as {@link #install}
	 *
	 * @param remove
	 *            If the apk should be removed when installation is done
	 */
	public static void reinstall(Context context, String filename, String packagename, boolean remove) {
		Intent i = new Intent();
		i.setAction(BROADCAST);
		i.putExtra(TAG_COMMAND, TAG_INSTALL);
		i.putExtra(TAG_PACKAGENAME, packagename);
		i.putExtra(TAG_PATH, filename);
		i.putExtra(TAG_REMOVE_FILE_ON_INSTALLED, remove);
		i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(i);
	}

}
