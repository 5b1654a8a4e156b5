/*
 * Runs after every Activity.onResume in a hooked app and decides, on each resume, whether the
 * power saver applies. It clears the shared shouldPerform flag. It sets the flag again only if the
 * provider reports the global switch on and this app's package whitelisted. The touch and drawable
 * hooks read that flag. When it applies, the first SurfaceView in the window gets a buffer half
 * the display size.
 */
package com.bradalor.xposed.one.hand;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import de.robv.android.xposed.XC_MethodHook;

class onResume extends XC_MethodHook {
    
    /**
     * Static and held per app process, so it carries the decision made at that app's most recent
     * resume.
     */
    static boolean shouldPerform = false;
    
    public SurfaceView findSurfaceView(ViewGroup vg)
    {
        // Depth-first search in child order. It returns the first SurfaceView found, or null when
        // the tree has none.
        for(int i = 0; i < vg.getChildCount();i ++)
        {
            View v = vg.getChildAt(i);
            if(v instanceof ViewGroup)
            {
                SurfaceView found = findSurfaceView((ViewGroup)v);
                if(found != null)
                {
                    return found;
                }
            }
            else
            {
                if(v instanceof SurfaceView)
                {
                    return (SurfaceView)v;
                }
            }
        }
        return null;
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {

        Activity act = (Activity) param.thisObject;
        //check config status 
        shouldPerform = false;
        // Any exception while querying the provider, such as a null reply, lands in the catch with
        // the flag still false, so the app is left unchanged.
        try
        {
            int on =  act.getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "get status", null, null)
                    .getInt("status",0);
            if(on == 0)
                return;
            int isWhite = act.getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "get whitelist", act.getPackageName(), null)
                    .getInt("status",0);
            if(isWhite == 0)
                return;
            Log.i("GPS","Game Power Saver ON ");
            shouldPerform = true;
          
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }
        
        SurfaceView sv = findSurfaceView((ViewGroup)act.getWindow().peekDecorView());
        if(sv != null)
        {
            
            // On a 1080×2340 display the buffer becomes 540×1170 and is stretched to fill the
            // view. This is why dispatchTouchEvent scales touches by the same ratio.
            sv.getHolder().setFixedSize(act.getResources().getDisplayMetrics().widthPixels/2, act.getResources().getDisplayMetrics().heightPixels/2);
            sv.post(new Runnable(){
                public void run()
                {
                    sv.setVisibility(View.GONE);
                }
            }
            );
            sv.postDelayed(new Runnable(){
                public void run()
                {
                    sv.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
        
    }

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {


    }

}
