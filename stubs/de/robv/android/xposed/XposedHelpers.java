// Stand-in for the Xposed framework's API.
package de.robv.android.xposed;

public class XposedHelpers {

    public static Class<?> findClass(String className, ClassLoader classLoader) throws ClassNotFoundException {
        return Class.forName(className, false, classLoader);
    }
}
