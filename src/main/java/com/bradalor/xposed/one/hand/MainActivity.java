/*
 * Shows the settings screen from main_pref and opens SelectorActivity when the app list entry is
 * tapped. At creation it reads "get status" through the provider and checks the "on_off" switch
 * when the stored value is 1. Later taps on the switch write "turn on" or "turn off", which the
 * hooks in other apps read on their next resume. Each pause and resume is also reported to the
 * MobclickAgent analytics session.
 */
package com.bradalor.xposed.one.hand;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.umeng.analytics.MobclickAgent;

public class MainActivity extends PreferenceActivity {

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		addPreferencesFromResource(R.xml.main_pref);
		
		// The provider answers "get status" with a Bundle, so getInt("status") yields the stored
		// flag.
		int on = getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "get status", null, null)
				.getInt("status");
		
		if(on == 1)
		{
			// Only the checked case is set here, so when status is 0 the switch keeps the state
			// the preference screen loaded.
			SwitchPreference sp = (SwitchPreference) getPreferenceScreen().findPreference("on_off");
			sp.setChecked(true);
			getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "trun on", null, null);
		}
		else
		{
			getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "trun off", null, null);
		}
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {

		String key = preference.getKey();
		
		if(key != null)
		{
			if(key.equals("on_off"))
			{
				SwitchPreference sp = (SwitchPreference) preference;
				// The switch has already toggled when this tree-click callback runs, so isChecked
				// gives the new state to write through.
				if(sp.isChecked())
				{
					getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "turn on", null, null);
				}
				else
				{
					getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "turn off", null, null);
				}
			}

			if(key.equals("app_list"))
			{
				startActivity(new Intent(this,SelectorActivity.class));
			}
		}
		
		// Passing the click on to super keeps the default handling, such as opening nested
		// screens.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
}
