/*
 * Lists either NPCs or classes, chosen by the boolean "ISNPC" intent extra, reusing the adapters
 * and server connection held in RCWindow's static fields. Both lists are sorted by name when the
 * screen opens. Tapping an entry sends a request packet only while RCWindow.can_req_wep is true
 * and then clears that flag, so a second tap sends nothing until it is set true again. The New
 * button creates an empty class by sending an update followed by a request for it.
 */
package com.solvonex.rc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Comparator;

import net.rc.ServerRemoteControl;
import net.rc.entity.NPCListItem;
import net.rc.packet.incoming.nc.PClassFile;
import net.rc.packet.outgoing.nc.PRequestClass;
import net.rc.packet.outgoing.nc.PRequestNPC;
import net.rc.packet.outgoing.nc.PUpdateClass;

public class NPCClassList extends Activity {
	static ServerRemoteControl server;
	
	public static ArrayAdapter<NPCListItem> npcadapter = null;
	public static ArrayAdapter<String> adapter = null;
	boolean isnpc = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature( Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_npc_class_list);
		// A missing extra defaults to false, so the screen shows classes.
		isnpc = getIntent().getBooleanExtra("ISNPC", false);
		TextView title = (TextView) findViewById(R.id.npcclasstitle);
		if(isnpc)
			title.setText("NPCS");
		else
			title.setText("Classes");
		
		server = RCWindow.server;
		final ListView l = (ListView) findViewById(R.id.weapon_list);
		if(isnpc)
		{
			npcadapter = RCWindow.npc_list_adapter;
			l.setAdapter(npcadapter);
			// The adapter is the same object as RCWindow.npc_list_adapter, so sorting here
			// reorders that shared list as well.
			npcadapter.sort(new Comparator<NPCListItem>() {
			       @Override
			       public int compare(NPCListItem arg0, NPCListItem arg1) {
			          return arg0.name.compareTo(arg1.name);
			       }
			});
			npcadapter.notifyDataSetChanged();
		}
		else
		{
			adapter = RCWindow.class_list_adapter;
			l.setAdapter(adapter);
			adapter.sort(new Comparator<String>() {
			       @Override
			       public int compare(String arg0, String arg1) {
			          return arg0.compareTo(arg1);
			       }
			});
			adapter.notifyDataSetChanged();
		}
		
		Button new_npcclass = (Button) findViewById(R.id.New_NPCClass);
		new_npcclass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        NewScript();
			};
		});

		// The button stays hidden in NPC mode; NewScript's Create action only acts for classes in
		// any case.
		if(isnpc)
			new_npcclass.setVisibility(View.INVISIBLE);
		
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Taps are ignored while can_req_wep is false.
				if(RCWindow.can_req_wep)
				{
					Object l_item = l.getItemAtPosition(arg2);
					LoginWindow.Alert("Loading " + l_item.toString());

					if(isnpc)
					{
						NPCListItem item = ((NPCListItem)l_item);
						// An item with id 10000 returns after the loading toast but before any
						// send, and without clearing can_req_wep, so another entry can still be
						// requested.
						if(item.id == 10000) return;
						System.out.println("Requesting " + item.name + " with item id " + item.id);
						server.send(new PRequestNPC( item.id ));
						// Stores the requested NPC's name in RCWindow.npc_name.
						RCWindow.npc_name = item.name;
					}
					else
						server.send(new PRequestClass( l_item.toString() ) );
					// Cleared after either request so further taps do nothing until the flag is
					// set true again.
					RCWindow.can_req_wep = false;
				}
			}
		});
	}
	/**
	 * Opens a dialog asking for a name; the Create button only sends packets in class mode.
	 */
	private void NewScript()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		if(isnpc)
			alert.setTitle("New NPC");
		else
			alert.setTitle("New Class");
	
		final EditText input = new EditText(this);
		input.setHint("Name");
		alert.setView(input);
	
		alert.setPositiveButton("Create", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    String value = input.getText().toString();
		    if(!isnpc)
		    {
		    	// Builds a class with empty content and sends its name and content as an update,
		    	// then requests the class so it is fetched.
		    	PClassFile file = new PClassFile( value, "" );
		    	PUpdateClass up = new PUpdateClass( file.classname, file.content );
		    	server.send( up );
		    	server.send( new PRequestClass(file.classname ) );
		    }
		    
		  }
		});
	
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		  }
		});
	
		alert.show();
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
}
