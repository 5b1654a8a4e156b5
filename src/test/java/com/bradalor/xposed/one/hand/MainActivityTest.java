/*
 * Drives the settings screen and the app selector in Robolectric, and checks each change against
 * what the config provider stores. Taps on the settings list are made by position: position 0
 * toggles the power saver switch, and position 1 starts SelectorActivity. Each check of a selector
 * row builds a fresh selector from the intent that was started, so the checkmark it shows comes
 * from the stored whitelist and not from the earlier screen.
 */
package com.bradalor.xposed.one.hand;

import static com.bradalor.xposed.one.hand.ConfigProviderTest.call;
import static com.bradalor.xposed.one.hand.ConfigProviderTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.SwitchPreference;
import android.widget.CheckedTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void switchShowsAndStoresStatus() {
		MainActivity main = open();
		// The switch under key "on_off" is expected to start off, matching the provider's initial
		// status of 0.
		assertFalse(((SwitchPreference) main.findPreference("on_off")).isChecked());
		main.getListView().performItemClick(null, 0, 0);
		assertEquals(1, get("get status", null));
		main.getListView().performItemClick(null, 0, 0);
		assertEquals(0, get("get status", null));

		call("turn on", null);
		// A newly opened screen must show the status stored by the provider, not a default.
		assertTrue(((SwitchPreference) open().findPreference("on_off")).isChecked());
	}

	/**
	 * Finds a row by its label and can tap it. Only rows that are currently laid out are searched,
	 * and a missing label fails the test with an AssertionError.
	 */
	static CheckedTextView row(Intent intent, String label, boolean tap) {
		ListView list = Robolectric.buildActivity(SelectorActivity.class, intent).setup().get().findViewById(R.id.list);
		for (int i = 0; i < list.getChildCount(); i++) {
			CheckedTextView name = list.getChildAt(i).findViewById(R.id.name);
			if (name.getText().toString().equals(label)) {
				if (tap) {
					// The row view is passed in so that the click listener can update that row's
					// checkmark.
					list.performItemClick(list.getChildAt(i), i, 0);
				}
				return name;
			}
		}
		throw new AssertionError(label + " not listed");
	}

	@Test
	public void appListStoresChosenApps() {
		MainActivity main = open();
		for (String app : new String[] { "One", "Two" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = "a." + app;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = info.packageName;
			// nonLocalizedLabel is what the selector shows as the label, which is how row finds
			// the app.
			info.applicationInfo.nonLocalizedLabel = app;
			shadowOf(main.getPackageManager()).installPackage(info);
		}
		// Position 1 of the settings list is expected to start the app selector, which Robolectric
		// records instead of opening.
		main.getListView().performItemClick(null, 1, 1);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectorActivity.class.getName(), started.getComponent().getClassName());

		row(started, "One", true);
		assertEquals(1, get("get whitelist", "a.One"));
		assertEquals(0, get("get whitelist", "a.Two"));

		// A newly built selector shows the stored choices: a.One ticked and a.Two not.
		assertTrue(row(started, "One", false).isChecked());
		assertFalse(row(started, "Two", false).isChecked());
		row(started, "One", true);
		assertEquals(0, get("get whitelist", "a.One"));
	}
}
