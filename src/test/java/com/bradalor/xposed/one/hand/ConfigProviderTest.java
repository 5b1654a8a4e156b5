/*
 * Checks the configuration provider through its content-resolver calls: the on/off status starts
 * at 0 and follows "turn on" and "turn off", whitelist entries are kept per package and can be
 * removed one at a time, and an unknown method name gives no Bundle at all.
 */
package com.bradalor.xposed.one.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigProviderTest {

	/**
	 * Method names are plain commands; arg is the package name for whitelist calls and null
	 * otherwise.
	 */
	static Bundle call(String method, String arg) {
		return RuntimeEnvironment.getApplication().getContentResolver()
				.call(Uri.parse("content://com.bradalor.ConfigProvider"), method, arg, null);
	}

	static int get(String method, String arg) {
		// Both status and whitelist queries answer in the "status" int, 1 for on and 0 for off.
		return call(method, arg).getInt("status");
	}

	@Test
	public void storesStatusAndWhitelist() {
		assertEquals(0, get("get status", null));
		call("turn on", null);
		assertEquals(1, get("get status", null));
		call("turn off", null);
		assertEquals(0, get("get status", null));

		call("set whitelist on", "a.one");
		call("set whitelist on", "a.two");
		// Removing a.one must leave a.two on the whitelist.
		call("set whitelist off", "a.one");
		assertEquals(0, get("get whitelist", "a.one"));
		assertEquals(1, get("get whitelist", "a.two"));

		assertNull(call("unknown", null));
	}
}
