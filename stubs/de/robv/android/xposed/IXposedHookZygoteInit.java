// Stand-in for the Xposed framework's API: called once when the framework starts the module.
package de.robv.android.xposed;

public interface IXposedHookZygoteInit {

    void initZygote(StartupParam startupParam) throws Throwable;

    class StartupParam {
        public String modulePath;
    }
}
