// Stand-in for the Xposed framework (no registry serves it), with the host's part: it keeps the hooks,
// and callHooked runs a hooked method as the framework does when the method is called.
package de.robv.android.xposed;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XposedBridge {

    private static final Map<Member, List<XC_MethodHook>> hooks = new HashMap<>();

    public static void hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        for (Method method : hookClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                hooks.computeIfAbsent(method, m -> new ArrayList<>()).add(callback);
            }
        }
    }

    public static Object callHooked(Method method, Object thisObject, Object... args) throws Throwable {
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = method;
        param.thisObject = thisObject;
        param.args = args;
        List<XC_MethodHook> callbacks = hooks.getOrDefault(method, new ArrayList<>());
        for (XC_MethodHook callback : callbacks) {
            callback.beforeHookedMethod(param);
        }
        if (!param.returnEarly) {
            method.setAccessible(true);
            param.setResult(method.invoke(thisObject, args));
        }
        for (XC_MethodHook callback : callbacks) {
            callback.afterHookedMethod(param);
        }
        return param.getResult();
    }
}
