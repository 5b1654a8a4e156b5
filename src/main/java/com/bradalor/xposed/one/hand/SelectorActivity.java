package com.bradalor.xposed.one.hand;

import java.util.List;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

public class SelectorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectorlayout);

		final PackageManager pm = getPackageManager();
		// Flag 0 asks for no extra metadata; the list is captured once and shared by the adapter
		// and the click listener, so positions in both refer to the same apps.
		final List<ApplicationInfo> apps = pm.getInstalledApplications(0);

		ListView list = findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<ApplicationInfo>(this, R.layout.app_row, apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows scrolled off screen come back as convertView and are refilled below rather
				// than inflated again.
				if (convertView == null)
				{
					convertView = getLayoutInflater().inflate(R.layout.app_row, parent, false);
				}
				ApplicationInfo app = getItem(position);
				((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(app.loadIcon(pm));
				CheckedTextView name = convertView.findViewById(R.id.name);
				name.setText(app.loadLabel(pm));
				// One synchronous provider call per row drawn, so the checkmark always reflects
				// what is stored, not what the row showed before it was recycled.
				name.setChecked(isWhite(app.packageName));
				return convertView;
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter holds the same list in the same order, so the clicked position maps
				// straight to its package.
				String pkgName = apps.get(position).packageName;
				// The new state is the stored state flipped, not the checkbox flipped, so a stale
				// checkmark cannot store the wrong value.
				boolean white = !isWhite(pkgName);
				getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), white ? "set whitelist on" : "set whitelist off", pkgName, null);
				((CheckedTextView) view.findViewById(R.id.name)).setChecked(white);
			}
		});
	}

	/**
	 * Only a status of 1 counts as whitelisted; any other value means off.
	 */
	private boolean isWhite(String pkgName) {
		return getContentResolver().call(Uri.parse("content://com.bradalor.ConfigProvider"), "get whitelist", pkgName, null)
				.getInt("status") == 1;
	}
}
