/*
 * Robolectric tests that call MeshPackageManager's static uninstall, install and reinstall methods
 * and inspect the broadcast each one sends. A shared helper reads the recorded broadcast and
 * checks the action, flag, command and package name common to all three, and each test then checks
 * any path or remove-file extras itself.
 */
package com.ph.bittelasia.meshtv.tv.meshinstallerinterface;

import static com.ph.bittelasia.meshtv.tv.meshinstallerinterface.MeshPackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeshPackageManagerTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Intent sent(String command) {
		// Only the first recorded broadcast is read, so the call under test must be the one that
		// sends it.
		Intent i = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(BROADCAST, i.getAction());
		// A nonzero result of the mask means the broadcast is also delivered to packages in the
		// stopped state.
		assertNotEquals(0, i.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		assertEquals(command, i.getStringExtra(TAG_COMMAND));
		assertEquals("a.b", i.getStringExtra(TAG_PACKAGENAME));
		return i;
	}

	@Test
	public void uninstall() {
		MeshPackageManager.uninstall(app, "a.b");
		sent(TAG_UNINSTALL);
	}

	@Test
	public void install() {
		MeshPackageManager.install(app, "/x.apk", "a.b", true);
		Intent i = sent(TAG_INSTALL);
		assertEquals("/x.apk", i.getStringExtra(TAG_PATH));
		assertTrue(i.getBooleanExtra(TAG_REMOVE_FILE_ON_INSTALLED, false));
	}

	@Test
	public void reinstall() {
		MeshPackageManager.reinstall(app, "/x.apk", "a.b", false);
		// Reinstall is expected to send the same install command as install.
		Intent i = sent(TAG_INSTALL);
		assertEquals("/x.apk", i.getStringExtra(TAG_PATH));
		// The default of true ensures this passes only if the intent actually carries false.
		assertFalse(i.getBooleanExtra(TAG_REMOVE_FILE_ON_INSTALLED, true));
	}
}
