package com.solvonex.rc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import net.rc.packet.outgoing.nc.PRequestWeapon;

/**
 * Lists the weapons held by RCWindow's adapter. Tapping one requests it from the server.
 */
public class WeaponList extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Must come before setContentView.
	    requestWindowFeature( Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weapon_list);
		final ListView l = (ListView) findViewById(R.id.weapon_list);
		l.setAdapter(RCWindow.weapon_list_adapter);
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// One request at a time, as in NPCClassList: ScriptEditor sets can_req_wep again.
				if(RCWindow.can_req_wep)
				{
					String weapon = (String) l.getItemAtPosition(arg2);
					LoginWindow.Alert("Loading " + weapon);
					RCWindow.server.send(new PRequestWeapon( weapon ));
					RCWindow.can_req_wep = false;
				}
			}
		});
	}
}
