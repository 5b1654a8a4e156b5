// Stand-in for the Xposed framework's XModuleResources: nothing reads the module's resources yet.
package android.content.res;

public class XModuleResources {

    public static XModuleResources createInstance(String modulePath, Resources origRes) {
        return new XModuleResources();
    }
}
