/*
 * Swaps drawables built from plain bitmaps for half-size copies while the power saver is active,
 * so each decoded image holds a quarter of the pixels.
 */
package com.bradalor.xposed.one.hand;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import de.robv.android.xposed.XC_MethodHook;

class drawableFromBitmap extends XC_MethodHook {
	
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        
        // Only the six-argument overload is handled. Its bitmap is scaled only when the third
        // argument, a byte array, is null; any other case keeps the original result.
        if(param.args.length == 6 && onResume.shouldPerform)
        {
            Resources res = (Resources)param.args[0];
            Bitmap bm = (Bitmap) param.args[1];

            byte[] np = (byte[])param.args[2];

            if(np == null)
            {
                int width = bm.getWidth();
                int height = bm.getHeight();
                float scaleWidth = 0.5f;
                float scaleHeight = 0.5f;

                Bitmap newbm;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth,scaleHeight);
                if (!bm.isRecycled()){
                    // Halving the density along with the pixels keeps the drawable's on-screen
                    // size. For example, a 200×200 bitmap at 480 becomes 100×100 at 240.
                    newbm = Bitmap.createBitmap(bm, 0, 0, width, height,
                            matrix, true); 
                    int oldDensity = bm.getDensity();
                    bm.recycle();
                    if (oldDensity > 0) {
                        newbm.setDensity(oldDensity / 2);
                    }
    
                    param.setResult(new BitmapDrawable(res, newbm));
                }
            }
        }
    }

}
