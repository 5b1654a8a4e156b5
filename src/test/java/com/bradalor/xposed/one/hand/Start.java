/*
 * Walks through startup as an example and prints the results instead of asserting them. It opens
 * the settings screen and prints the power saver switch. It then loads the module and resumes a
 * sample activity through the hooks. Finally it prints the surface's size, its fixed size and
 * whether it is visible once 100 ms have passed.
 */
package com.bradalor.xposed.one.hand;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.preference.SwitchPreference;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start, an example: the launcher opens the settings screen, then the Xposed framework loads the module into the sample app. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Throwable {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("power saver switch: " + (((SwitchPreference) main.findPreference("on_off")).isChecked() ? "on" : "off"));

		// The settings activity doubles as the context, so the module gets this app's package name
		// and code path.
		SampleActivity.loadModule(main);
		SampleActivity sample = Robolectric.buildActivity(SampleActivity.class).setup().get();
		sample.resumeThroughHooks();
		// Advances the main looper 100 ms, the delay after which HooksTest expects the surface to
		// be visible again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		System.out.println("sample surface after onResume: " + sample.surface.getWidth() + "x" + sample.surface.getHeight()
				+ ", fixed size " + (sample.fixedWidth == 0 ? "not set" : sample.fixedWidth + "x" + sample.fixedHeight)
				+ ", " + (sample.surface.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
	}
}
