/*
 * Edits one script that RCWindow has fetched. The "Type" extra ("Weapon", "NPC" or "Class")
 * selects which static file packet in RCWindow gives the title and code, so RCWindow must store
 * that packet before starting this activity. Save wraps the edited text in the matching update
 * packet and sends it over RCWindow.server. The delete button is hidden, and when clicked it asks
 * for confirmation before sending a weapon delete.
 */
package com.solvonex.rc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.rc.packet.incoming.nc.PClassFile;
import net.rc.packet.incoming.nc.PNPCFile;
import net.rc.packet.incoming.nc.PWeaponFile;
import net.rc.packet.outgoing.nc.PNCDeleteWeapon;
import net.rc.packet.outgoing.nc.PUpdateClass;
import net.rc.packet.outgoing.nc.PUpdateNPC;
import net.rc.packet.outgoing.nc.PUpdateWeapon;

public class ScriptEditor extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features are requested before setContentView, as Android needs.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weapon_editor);
		// Opening an editor sets the permission-alert flag in RCWindow back to true.
		RCWindow.can_req_wep  = true;
		
		// Every start must supply this extra, since the checks below call equals on it.
		final String type = getIntent().getStringExtra("Type");
		TextView title = (TextView)findViewById(R.id.weapontitle);
		final EditText script_code = (EditText)findViewById(R.id.weapon_code);
		
		String code = "";
		
		// A type that matches none of the three leaves the code empty and the title as the layout
		// sets it.
		if (type.equals("Weapon")) {
			title.setText("Weapon: " + RCWindow.weapon_file.weapon);
			code = RCWindow.weapon_file.content;
		}
		if (type.equals("NPC")) {
			title.setText("NPC: " + RCWindow.npc_name);
			code = RCWindow.npc_file.content;
		}
		if (type.equals("Class")) {
			title.setText("Class: " + RCWindow.class_file.classname);
			code = RCWindow.class_file.content;
		}
		
		System.out.println("Type: " + type);
		System.out.println("Code: " + code);
		// A weapon script's line breaks arrive as '§' (ByteEncoder.writeWString); turn them back
		code = code.replaceAll("§", "\r\n");
		
		script_code.setText(code, TextView.BufferType.EDITABLE);
		// Starts the view at the top of the script.
		script_code.scrollTo(0,0);

	    Button save = (Button)findViewById(R.id.save_button);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (type.equals("Weapon")) {
					PWeaponFile file = RCWindow.weapon_file;
					// Sends the weapon's name and image as fetched, with only the script replaced.
					PUpdateWeapon up = new PUpdateWeapon(file.weapon, file.image, script_code.getText().toString());
					RCWindow.server.send(up);
					LoginWindow.Alert("Updating Weapon " + file.weapon);
				}
				if (type.equals("NPC")) {
					PNPCFile file = RCWindow.npc_file;
					// The NPC is addressed by the id from its fetched file.
					PUpdateNPC up = new PUpdateNPC(file.id, script_code.getText().toString());
					RCWindow.server.send(up);
					LoginWindow.Alert("Updating NPC " + RCWindow.npc_name);
				}
				if (type.equals("Class")) {
					PClassFile file = RCWindow.class_file;
					PUpdateClass up = new PUpdateClass(file.classname, script_code.getText().toString());
					RCWindow.server.send(up);
					LoginWindow.Alert("Updating Class " + file.classname);
				}
			}
		});
		
		Button delete = (Button)findViewById(R.id.DeleteButton);
		// Hidden at start, but the listener is still wired and acts on RCWindow.weapon_file.
		delete.setVisibility(View.INVISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PWeaponFile file = RCWindow.weapon_file;
				DeleteWeapon(file.weapon);
			}
		});
	}
	/**
	 * Nothing is sent until "Yes" is chosen; "No" just closes the dialog.
	 */
	private void DeleteWeapon(final String weapon) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		 
		alert.setMessage("Are you sure you want to delete " + weapon + "?");
		
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			PNCDeleteWeapon up = new PNCDeleteWeapon(weapon);
			RCWindow.server.send(up);
			LoginWindow.Alert("Deleting weapon " + weapon);
			}
		});
		
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		
		alert.show();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
