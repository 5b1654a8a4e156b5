// Stand-in for the Xposed framework's API: what the framework tells of the app that it loads.
package de.robv.android.xposed.callbacks;

public class XC_LoadPackage {

    public static class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
    }
}
