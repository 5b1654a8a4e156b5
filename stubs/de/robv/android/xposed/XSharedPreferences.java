// Stand-in for the Xposed framework's API: only a type here.
package de.robv.android.xposed;

public class XSharedPreferences {
}
