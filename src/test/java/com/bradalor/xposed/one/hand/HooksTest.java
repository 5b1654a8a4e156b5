/*
 * Runs the module's hooks in a Robolectric app, with the module loaded as the Xposed framework
 * loads it, and checks what they do to a sample activity. The status and whitelist flags are
 * stored in the provider first, then the sample is resumed through the hooked onResume. After
 * that, the tests check the surface's fixed size, its visibility, how touches on it are scaled,
 * and how bitmaps are scaled when they become drawables. The hooks must leave everything untouched
 * when the saver is off, when the app is not whitelisted, or when the provider cannot be reached.
 */
package com.bradalor.xposed.one.hand;

import static com.bradalor.xposed.one.hand.ConfigProviderTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import de.robv.android.xposed.XposedBridge;

/** The module's hooks, with the module loaded as the Xposed framework loads it. */
@RunWith(RobolectricTestRunner.class)
public class HooksTest {

	@Before
	public void loadModule() throws Throwable {
		// Loading is guarded inside loadModule, so running this before every test registers the
		// hooks only once.
		SampleActivity.loadModule(RuntimeEnvironment.getApplication());
		onResume.shouldPerform = false;
	}

	/**
	 * Order matters: both flags must be stored before the activity is built and resumed, since the
	 * hooks act on what the provider says at resume time.
	 */
	static SampleActivity resumedSample(String status, String whitelist) throws Throwable {
		call(status, null);
		// The whitelist entry is for the app's own package, the same package name that loadModule
		// gives the module.
		call(whitelist, RuntimeEnvironment.getApplication().getPackageName());
		SampleActivity sample = Robolectric.buildActivity(SampleActivity.class).setup().get();
		sample.resumeThroughHooks();
		// Runs the work that the hooks posted to the main thread during resume.
		shadowOf(Looper.getMainLooper()).idle();
		return sample;
	}

	static MotionEvent touch(View view) throws Throwable {
		// A down event at (10, 10) with zero times and no meta state.
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		// The event is dispatched through the hooks and then returned, because the test reads the
		// coordinates that the hooks may have changed in place.
		XposedBridge.callHooked(View.class.getDeclaredMethod("dispatchTouchEvent", MotionEvent.class), view, event);
		return event;
	}

	@Test
	public void surfaceHalvedAndTouchesScaled() throws Throwable {
		SampleActivity sample = resumedSample("turn on", "set whitelist on");
		// The sample lays the surface out at 80x94, and the hooks are expected to set a fixed size
		// of 160x235.
		assertEquals(160, sample.fixedWidth);
		assertEquals(235, sample.fixedHeight);
		assertEquals(View.GONE, sample.surface.getVisibility());
		// The surface is expected to stay hidden until 100 ms have passed on the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.VISIBLE, sample.surface.getVisibility());

		MotionEvent event = touch(sample.surface);
		// 20 and 25 are 10 times 160/80 and 10 times 235/94, so the touch point is scaled by the
		// same ratios as the surface.
		assertEquals(20, event.getX(), 0.01f);
		assertEquals(25, event.getY(), 0.01f);
		// A touch on any other view keeps its original x of 10.
		assertEquals(10, touch(new View(sample)).getX(), 0.01f);
	}

	@Test
	public void surfaceAndTouchesLeftAloneWhenSaverOffAppNotChosenOrProviderUnreachable() throws Throwable {
		for (SampleActivity sample : new SampleActivity[] {
				resumedSample("turn off", "set whitelist on"), resumedSample("turn on", "set whitelist off") }) {
			assertEquals(0, sample.fixedWidth);
			assertEquals(View.VISIBLE, sample.surface.getVisibility());
			assertEquals(10, touch(sample.surface).getX(), 0.01f);
		}
		// Unregisters the provider's authority, so the hooks cannot reach the configuration; they
		// are then expected to leave the fixed size unset.
		ShadowContentResolver.registerProviderInternal("com.bradalor.ConfigProvider", null);
		assertEquals(0, resumedSample("turn on", "set whitelist on").fixedWidth);
	}

	@Test
	public void bitmapHalvedWhenSaverActsUnlessNinePatch() throws Throwable {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// This runs before any sample is resumed in this test, and the bitmap is expected to pass
		// through untouched.
		drawableFromBitmap(res, bitmap, null);
		assertFalse(bitmap.isRecycled());

		resumedSample("turn on", "set whitelist on");
		bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// The density is halved along with the size, 160 to 80, and the original bitmap is
		// expected to be recycled once it has been replaced.
		bitmap.setDensity(160);
		Bitmap halved = ((BitmapDrawable) drawableFromBitmap(res, bitmap, null)).getBitmap();
		assertEquals(20, halved.getWidth());
		assertEquals(10, halved.getHeight());
		assertEquals(80, halved.getDensity());
		assertTrue(bitmap.isRecycled());

		bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// With a nine-patch chunk given, the result is not a BitmapDrawable and the source bitmap
		// is left alone.
		assertFalse(drawableFromBitmap(res, bitmap, new byte[32]) instanceof BitmapDrawable);
		assertFalse(bitmap.isRecycled());
	}

	/**
	 * Calls the static drawableFromBitmap through the hooks with a null target, an empty padding
	 * Rect, null layout bounds and a source name.
	 */
	static Drawable drawableFromBitmap(Resources res, Bitmap bitmap, byte[] ninePatch) throws Throwable {
		return (Drawable) XposedBridge.callHooked(Drawable.class.getDeclaredMethod("drawableFromBitmap",
				Resources.class, Bitmap.class, byte[].class, Rect.class, Rect.class, String.class),
				null, res, bitmap, ninePatch, new Rect(), null, "sample");
	}
}
