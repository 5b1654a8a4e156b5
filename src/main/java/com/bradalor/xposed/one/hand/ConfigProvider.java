/*
 * Stores the module's settings for other processes through ContentProvider.call, keeping every
 * value as an int in the private "config" SharedPreferences file. The "status" key holds the
 * global on/off switch, and other keys are package names whose value marks that app whitelisted
 * (1) or not (0). Setters commit synchronously, so a later read from another process sees the new
 * value. Getters reply with a Bundle whose "status" entry carries the value.
 */
package com.bradalor.xposed.one.hand;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class ConfigProvider extends ContentProvider {

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) { 
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		Log.i("mxy","provider  onCreate");
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) { 
		return 0;
	}

	/**
	 * Method names are matched exactly. Every setter, and any name that matches no branch, falls
	 * through to the base call at the end.
	 */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		
		Bundle b = null;
		if (method.equals("turn on")) {
			SharedPreferences preferences = getContext().getSharedPreferences("config",
					Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt("status", 1);
			editor.commit();
		}
		else if (method.equals("turn off"))
		{
			SharedPreferences preferences = getContext().getSharedPreferences("config",
					Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt("status", 0);
			editor.commit();
		}
		else if (method.equals("get status"))
		{
			SharedPreferences preferences = getContext().getSharedPreferences("config",
					Context.MODE_PRIVATE);
			// A missing key reads as 0, so a fresh install starts switched off.
			int ret = preferences.getInt("status", 0);
			b = new Bundle();
			b.putInt("status", ret);
			return b;
		}
        else if (method.equals("get whitelist"))
        {
            SharedPreferences preferences = getContext().getSharedPreferences("config",
                    Context.MODE_PRIVATE);
            // Here arg is the caller's package name. An unknown package reads as 0, so only
            // packages explicitly set on count as whitelisted. The reply reuses the "status" key,
            // so callers read both getters the same way.
            int ret = preferences.getInt(arg, 0);
            b = new Bundle();
            b.putInt("status", ret);
            return b;
        }        
		else if (method.equals("set whitelist on"))
		{
			SharedPreferences preferences = getContext().getSharedPreferences("config",
					Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			// Writing 1 under the package name whitelists it. "set whitelist off" writes 0 instead
			// of removing the key, and that reads the same as never set.
			editor.putInt(arg, 1);
			editor.commit();
		}
		else if (method.equals("set whitelist off"))
		{
			SharedPreferences preferences = getContext().getSharedPreferences("config",
					Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putInt(arg, 0);
			editor.commit();
		}
		return super.call(method, arg, extras);
	}
}
