/*
 * Rescales touches sent to a SurfaceView while the power saver is active, so they line up with the
 * surface buffer that onResume shrinks to half the display size.
 */
package com.bradalor.xposed.one.hand;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.SurfaceView;

import de.robv.android.xposed.XC_MethodHook;

class dispatchTouchEvent extends XC_MethodHook {

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {

    }

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        MotionEvent ev = (MotionEvent)param.args[0];
        if(param.thisObject instanceof SurfaceView)
        {
            if(onResume.shouldPerform)
            {
                SurfaceView sv = (SurfaceView) param.thisObject;

                Matrix matrix = new Matrix();
                
                // The halving is integer division before the float multiply. With widthPixels 1080
                // and a 1080-pixel-wide view, 540 / 1080 gives a scale of 0.5.
                float xscale=sv.getContext().getResources().getDisplayMetrics().widthPixels/2*1.0f/sv.getWidth();
                float yscale=sv.getContext().getResources().getDisplayMetrics().heightPixels/2*1.0f/sv.getHeight();

                matrix.postScale(xscale, yscale);

                ev.transform(matrix);

            }
        }
    }

}
