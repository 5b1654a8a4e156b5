/*
 * Entry point for the Xposed framework. initZygote runs once at zygote start and records the
 * module's APK path and resources. handleLoadPackage then runs in each app process as its package
 * loads, installing three hooks. Those hooks act only when onResume.shouldPerform is set.
 */
package com.bradalor.xposed.one.hand;

import android.content.res.XModuleResources;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public class MainXposed implements IXposedHookLoadPackage, IXposedHookZygoteInit {

	
    static String MODULE_PATH = null;
    static XSharedPreferences mPref;
    public static XModuleResources sModRes;

	/**
	 * hookAllMethods hooks every method of the given name that the class declares, so all
	 * overloads are covered. Classes are resolved through the loading app's class loader.
	 */
	private static void initInject(final XC_LoadPackage.LoadPackageParam loadPackageParam) throws Throwable {
		
		ClassLoader classLoader = loadPackageParam.classLoader;
		drawableFromBitmap df = new drawableFromBitmap();
		XposedBridge.hookAllMethods(XposedHelpers.findClass("android.graphics.drawable.Drawable", classLoader), "drawableFromBitmap", df);
		
		onResume or = new onResume();
		XposedBridge.hookAllMethods(XposedHelpers.findClass("android.app.Activity", classLoader), "onResume", or);
		
		dispatchTouchEvent de = new dispatchTouchEvent();
		XposedBridge.hookAllMethods(XposedHelpers.findClass("android.view.View", classLoader), "dispatchTouchEvent", de);
	}

	@Override
	public void handleLoadPackage(XC_LoadPackage.LoadPackageParam loadPackageParam)
			throws Throwable {
		
		

		initInject(loadPackageParam);
		 			
	}

	@Override
	public void initZygote(IXposedHookZygoteInit.StartupParam startupParam) throws Throwable {
		
		MODULE_PATH = startupParam.modulePath;
		sModRes = XModuleResources.createInstance(MODULE_PATH, null);
		
	}

}
