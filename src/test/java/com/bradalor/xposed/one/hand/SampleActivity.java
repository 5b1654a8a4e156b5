/*
 * Gives the module a host activity to act on, and loads the module the way the Xposed framework
 * does. The activity shows one SurfaceView whose holder keeps the fixed size that the hooks ask
 * for. resumeThroughHooks then runs Activity.onResume through the registered hooks. loadModule
 * reads the module's class name from the xposed_init asset and creates that class. It then calls
 * initZygote and handleLoadPackage on the module with this app's code path, package name and class
 * loader.
 */
package com.bradalor.xposed.one.hand;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowSurfaceView;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** The sample app that the module is loaded into: an 80x94 SurfaceView whose holder records its fixed size. */
public class SampleActivity extends Activity {

	/**
	 * Stays 0 until setFixedSize is called, so the tests treat 0 as "never set".
	 */
	int fixedWidth, fixedHeight;
	SurfaceView surface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getHolder is overridden, so any code asking the view for its holder gets the recording
		// holder.
		surface = new SurfaceView(this) {
			final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
				@Override
				public void setFixedSize(int width, int height) {
					fixedWidth = width;
					fixedHeight = height;
				}
			};

			@Override
			public SurfaceHolder getHolder() {
				return holder;
			}
		};
		// 80x94 is the layout size that the tests compare with the fixed size that the hooks set.
		setContentView(surface, new ViewGroup.LayoutParams(80, 94));
	}

	void resumeThroughHooks() throws Throwable {
		// Runs the hooks' before callbacks, then the real onResume by reflection, then the after
		// callbacks, even though setup() already resumed the activity without them.
		XposedBridge.callHooked(Activity.class.getDeclaredMethod("onResume"), this);
	}

	private static boolean loaded;

	/** Loads the module as the Xposed framework does, once a process. */
	static void loadModule(Context context) throws Throwable {
		// Each hookAllMethods call appends its callback, so loading the module a second time would
		// run every hook twice.
		if (loaded) {
			return;
		}
		// Only the first line of the asset is read, with surrounding whitespace trimmed, and it is
		// taken as the module's class name.
		String name = new BufferedReader(new InputStreamReader(context.getAssets().open("xposed_init"))).readLine().trim();
		Object module = Class.forName(name).getDeclaredConstructor().newInstance();
		IXposedHookZygoteInit.StartupParam startupParam = new IXposedHookZygoteInit.StartupParam();
		startupParam.modulePath = context.getPackageCodePath();
		((IXposedHookZygoteInit) module).initZygote(startupParam);
		XC_LoadPackage.LoadPackageParam loadPackageParam = new XC_LoadPackage.LoadPackageParam();
		loadPackageParam.packageName = context.getPackageName();
		// The test's class loader, so that classes the module looks up by name resolve to the ones
		// these tests use.
		loadPackageParam.classLoader = SampleActivity.class.getClassLoader();
		((IXposedHookLoadPackage) module).handleLoadPackage(loadPackageParam);
		loaded = true;
	}
}
