/*
 * Shows the server list for one login. onCreate reads the nickname, account and password from the
 * starting intent, connects a list client and registers this activity as that client's packet
 * listener. Packets arrive in onPacketRecieved on the client's delivery thread. On a login error
 * it closes the activity; otherwise it posts each usable server to the UI-thread adapter and then
 * sorts it. The sort order comes from a spinner whose label is kept in shared preferences under
 * "selected". Clicking an entry opens RCWindow and, through Connect, logs a new remote-control
 * client into that server.
 */
package com.solvonex.rc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.Comparator;

import net.rc.PacketListener;
import net.rc.ServerInfo;
import net.rc.ServerListerRemoteControl;
import net.rc.ServerRemoteControl;
import net.rc.configuration.RCModule;
import net.rc.entity.Authentication;
import net.rc.entity.Property;
import net.rc.entity.ServerDescription;
import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.lister.PServerList;
import net.rc.packet.outgoing.lister.PListerLogin;
import net.rc.packet.outgoing.rc.PChangeProperty;
import net.rc.packet.outgoing.rc.PRCLogin;
import net.rc.trigger.NCLoginTrigger;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)

public class ServerList extends Activity implements PacketListener{
	/**
	 * Login data from the intent; the account and password form the Authentication used for both
	 * the list server and the chosen game server.
	 */
	private String account = null;
	private String password = null;
	private String nickname = null;
	private boolean loaded = false;
	/**
	 * Set by the first Connect call; until then a click's connect is deferred and retried.
	 */
	boolean ready = false;
	/**
	 * True when entries are ordered by player count; it is set only from the stored preference in
	 * onCreate and is read when the list first arrives.
	 */
	boolean sortby_players = false;
	/**
	 * UI-thread adapter of received servers; entries are added and sorted only inside
	 * runOnUiThread or UI callbacks.
	 */
	ArrayAdapter<ServerDescription> list = null;
	AlertDialog alertDialog = null;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lifts StrictMode thread checks, so any disk or network work done on the UI thread by the
		// calls below is not rejected.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_server_list);
		((TextView)findViewById(R.id.servertitle)).setText("Loading");
		alertDialog = new AlertDialog.Builder(this).create();
		Intent intent = getIntent();
		nickname = intent.getStringExtra("nic");
		account = intent.getStringExtra("acc");
		password = intent.getStringExtra("pas");
		final Authentication authentication = new Authentication(account, password);
		String name = nickname;
		// One injector per activity; the click handler also uses it to build a game-server client.
		final Injector injector = Guice.createInjector(new RCModule());
		ServerListerRemoteControl server_lister = injector.getInstance(ServerListerRemoteControl.class);
		final ListView l = (ListView) this.findViewById(R.id.server_list);
		TextView sortbytext = ((TextView)findViewById(R.id.sortbytext));
		Spinner sortby = (Spinner)findViewById(R.id.sortby);
		// The sort controls stay hidden until the first server list has been shown.
		sortbytext.setVisibility(View.INVISIBLE);
		sortby.setVisibility(View.INVISIBLE);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( this, android.R.layout.simple_list_item_1);
		sortby.setAdapter(adapter);
		// The order of these labels matters: index 1 is selected below for any stored value other
		// than "Name".
		adapter.add("Name");
		adapter.add("Playercount");
		sortby.setOnItemSelectedListener(new OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
            {
            	Spinner sortby = (Spinner)findViewById(R.id.sortby);
            	String sel = sortby.getSelectedItem().toString();
            	SharedPreferences prefs = ServerList.this.getSharedPreferences(
					    "com.solvonex.rc", Context.MODE_PRIVATE);
            	// Saves the label so the next launch restores it; any label other than "Name"
            	// sorts by player count.
            	prefs.edit().putString("selected", sel).commit();
            	if (sel.equals("Name")) ServerList.this.SortList(false);
            	else ServerList.this.SortList(true);
            }


            public void onNothingSelected(AdapterView<?> arg0) { }
        });
		// Made before the stored choice is selected, since a host may call the listener at once.
		ServerList.this.list = new ArrayAdapter<ServerDescription>( this, android.R.layout.simple_list_item_1);
		SharedPreferences prefs = ServerList.this.getSharedPreferences(
			    "com.solvonex.rc", Context.MODE_PRIVATE);
		String sel = prefs.getString("selected", "Name");
		// A stored "Playercount" selects index 1, and the flag makes the first sort in
		// onPacketRecieved use player count even if the listener has not fired.
		if (!"Name".equals(sel)){ sortby.setSelection(1); sortby_players = true; }
		l.setAdapter(ServerList.this.list);
		l.setOnItemClickListener(new OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> myAdapter, View myView,int myItemInt, long mylng) 
            {
            	ServerDescription server_description = (ServerDescription) l.getItemAtPosition(myItemInt);
            	String tc;
        		// Drops a one-character prefix and its space, e.g. "A Foo" becomes "Foo". Names
        		// were already stripped on arrival, so this only applies again if the stored name
        		// has a space second.
        		if (server_description.server_name.startsWith(" ", 1)){
            		tc = server_description.server_name.substring(2);
            	}
        		else tc = server_description.server_name;
        		LoginWindow.Alert("Connecting to " + tc + "!");
            	// Each click builds a fresh client from the shared injector, with its own links
            	// and listener set.
            	final ServerRemoteControl server = injector.getInstance(ServerRemoteControl.class);
            	// The trigger is added as a listener on this client's packets, with the same
            	// account and password.
            	server.add(new NCLoginTrigger(server, authentication));
        		final PRCLogin login_packet = new PRCLogin(authentication);
        		Intent intent = new Intent();
        		intent.setClass(getApplicationContext(), RCWindow.class);
        	    // RCWindow is started and handed this client and the trimmed name before the
        	    // connect begins.
        	    startActivity(intent);
        	    RCWindow.Place(server, tc);
        	    ServerList.this.Connect(server, server_description, login_packet, name);
        	    
            }
        });
		// Registered before connect, so the handler thread finds this listener from the first
		// packet.
		server_lister.add(this);
		// The list server is a setting, so it can point at another machine.
		server_lister.connect(
		new ServerInfo(prefs.getString("lister_host", "listserver.graalonline.com"), prefs.getInt("lister_port", 14922)),
		new PListerLogin(authentication));
	}
	
	// The first attempt only marks the list as ready and retries one second later.
	private void Connect(final ServerRemoteControl server, final ServerDescription server_description, final PRCLogin login_packet, final String n){
		// Once ready is true from any earlier call, a click connects at once and then sends the
		// nickname.
		if (ServerList.this.ready){
		server.connect(server_description.server_info, login_packet);
		// The nickname goes out as the name property; ServerRemoteControl.send forwards it only if
		// the RC link is connected.
		server.send(new PChangeProperty(Property.NAME, n));}
		else {
			// The Handler is bound to the calling thread's looper; this method is called from the
			// item click, so the retry runs on the UI thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable(){
				public void run() {
					Connect(server, server_description, login_packet, n);
				}
			}, 1000);
		}
		// Runs on both paths, so the deferred call finds ready true and connects when it runs.
		ready = true;
	}
	
	/**
	 * Callable from any thread; the message is shown on the UI thread, because onPacketRecieved
	 * runs off it.
	 */
	public void Alert(final String msg){
		runOnUiThread(new Runnable() {
		    public void run() {
		    	LoginWindow.Alert(msg);
	   	     }
	   	});
	}
	
	/**
	 * Sorts the adapter in place and refreshes the view; it must run on the UI thread.
	 */
	public void SortList(boolean sort_by_playercount){
		if (sort_by_playercount){
			ServerList.this.list.sort(new Comparator<ServerDescription>(){
				public int compare(ServerDescription arg0, ServerDescription arg1) {
					// Arguments are swapped for descending order, e.g. counts 3, 10, 7 become 10,
					// 7, 3.
					return arg1.player_count.compareTo(arg0.player_count);	
				}	
			});
			ServerList.this.list.notifyDataSetChanged();
		}
		else{
			ServerList.this.list.sort(new Comparator<ServerDescription>(){
				public int compare(ServerDescription arg0, ServerDescription arg1) {
					// Plain String order is case-sensitive, so "Zeta" sorts before "alpha".
					return arg0.server_name.compareTo(arg1.server_name);	
				}	
			});
			ServerList.this.list.notifyDataSetChanged();
		}
	}
	
	/**
	 * Runs on the list client's delivery thread, not the UI thread, so all view and adapter work
	 * is posted with runOnUiThread.
	 */
	public void onPacketRecieved(final ServerPacket packet) {
		// Login failures are recognised only by text in the packet's string form; each one shows a
		// message and closes the list.
		if (packet.toString().indexOf("The password is wrong") >= 0) { Alert("The password is wrong!"); finish(); }
		else if (packet.toString().indexOf("The account") >= 0) { Alert("That account doesn't exist!"); finish(); }
		else if (packet instanceof PServerList) {
			final PServerList server_list = (PServerList) packet;
			for (final ServerDescription description : server_list.server_descriptions) {
				    // Entries whose name starts with "U Developer" are skipped.
				    if (!description.server_name.startsWith("U Developer")){
					if (description.server_name.startsWith(" ", 1)){
						// Strips a one-character prefix and its space, e.g. "P Foo" becomes "Foo".
						description.server_name = description.server_name.substring(2);
					}
					// Captured now; entries whose name is empty are dropped on the UI thread.
					final String servername = description.server_name;
					runOnUiThread(new Runnable() {
				   	    public void run() {
				   	    	if (!servername.isEmpty()) list.add(description);
				   	     }
				   	});}
			}
			// Posted after every add from the same thread, so it runs once all entries are in the
			// adapter.
			runOnUiThread(new Runnable() {
			    public void run() {
			    	((TextView)findViewById(R.id.servertitle)).setText("Server List");
			    	TextView sortbytext = ((TextView)findViewById(R.id.sortbytext));
			    	Spinner sortby = (Spinner)findViewById(R.id.sortby);
			    	sortbytext.setVisibility(View.VISIBLE);
			    	// Applies the stored order, whether or not the spinner listener has already
			    	// sorted.
			    	SortList(sortby_players);
			    	sortby.setVisibility(View.VISIBLE);
		   	     }
		   	});
			return;
		}
	}
}
