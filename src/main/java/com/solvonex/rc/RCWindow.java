/*
 * Runs a remote-control session screen for one server: a chat log, a player count and buttons that
 * open player, weapon, NPC and class lists. Listen polls every 100 ms until Place has stored the
 * connection, then registers this activity as packet listener, and onPacketRecieved routes each
 * packet, changing the static list adapters on the UI thread, writing log lines to the chat view
 * or storing a script file and opening ScriptEditor. The static adapters, file packets and server
 * are shared with the other activities. NCListener re-checks the NC link every second to show or
 * hide the NC buttons.
 */
package com.solvonex.rc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Comparator;
import java.util.List;

import net.rc.PacketListener;
import net.rc.PlayerItem;
import net.rc.ServerRemoteControl;
import net.rc.entity.NPCListItem;
import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.nc.PClassAdded;
import net.rc.packet.incoming.nc.PClassFile;
import net.rc.packet.incoming.nc.PClassRemoved;
import net.rc.packet.incoming.nc.PNPCAdded;
import net.rc.packet.incoming.nc.PNPCFile;
import net.rc.packet.incoming.nc.PNPCRemoved;
import net.rc.packet.incoming.nc.PWeaponFile;
import net.rc.packet.incoming.nc.PWeaponList;
import net.rc.packet.incoming.rc.PDisconnect;
import net.rc.packet.incoming.rc.PPMLog;
import net.rc.packet.incoming.rc.PPlayerAdded;
import net.rc.packet.incoming.rc.PPlayerRemoved;
import net.rc.packet.incoming.rc.PRCLog;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.nc.PRequestWeaponList;
import net.rc.packet.outgoing.rc.PRCMessage;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class RCWindow extends Activity implements PacketListener {
	
	/**
	 * Read by ScriptEditor for the NPC title and its update alert; nothing in this class assigns
	 * it.
	 */
	public static String npc_name = null;
	
	/**
	 * Each is stored by onPacketRecieved just before ScriptEditor starts, and ScriptEditor reads
	 * the one matching its "Type" extra.
	 */
	public static PWeaponFile weapon_file;
	public static PNPCFile npc_file;
	public static PClassFile class_file;

	/**
	 * Set together with server and servername by Place; Listen keeps polling until it turns true.
	 */
	static boolean done = false;
	static ServerRemoteControl server;
	static String servername = "";
	/**
	 * Turns true once the player list has been opened; only then does UpdatePlayerlist push the
	 * adapter to Playerlist.
	 */
	static boolean open = false;
	/**
	 * Built in onCreate and kept static so other activities can read them; every shown change to
	 * their contents runs inside runOnUiThread.
	 */
	static ArrayAdapter<PlayerItem> player_list_adapter = null;
	static ArrayAdapter<String> weapon_list_adapter = null;
	public static ArrayAdapter<String> class_list_adapter = null;
	public static ArrayAdapter<NPCListItem> npc_list_adapter = null;
	String chat = "";
	boolean hasload = false;
	/**
	 * Last visibility applied to the NC widgets, so ToggleButtons can skip repeat calls.
	 */
	int current_mode = View.VISIBLE;
	/**
	 * Instance field, so the setup block below runs once per activity instance.
	 */
	private boolean loaded = false;
	/**
	 * True between sending a weapon list request and handling the PWeaponList reply; extra taps in
	 * between send nothing.
	 */
	static boolean getting_weapon_list = false;
	/**
	 * The "No read rights" alert in the log branch shows only while this is false; that branch and
	 * ScriptEditor both set it back to true.
	 */
	public static boolean can_req_wep = true;
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets main-thread calls such as server.send from the click and key listeners run without
		// StrictMode flagging them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// Window features must be requested before setContentView, so these steps come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_rc_window);
		if (!loaded) {
			loaded = true;
			// Reads server at once, so Place must already have run when this activity is created.
			NCListener();
			// screen_type comes from a resource, so the qualified resource set picks it; tablets
			// get a 250 px background and tablet_xl 300 px, and other values keep the layout
			// height.
			String screen_type = getResources().getString(R.string.screen_type);
			System.out.println("Type: " + screen_type);
			if ("tablet".equals(screen_type)) {
				ImageView bg = (ImageView)findViewById(R.id.bg_image);
				bg.getLayoutParams().height = 250;
				bg.requestLayout();
			}
			if ("tablet_xl".equals(screen_type)) {
				ImageView bg = (ImageView)findViewById(R.id.bg_image);
				bg.getLayoutParams().height = 300;
				bg.requestLayout();
			}
			player_list_adapter = new ArrayAdapter<PlayerItem>(this, android.R.layout.simple_list_item_1);
			weapon_list_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
			npc_list_adapter = new ArrayAdapter<NPCListItem>(this, android.R.layout.simple_list_item_1);
			class_list_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
			if (!hasload) {
				hasload = true;
			}
			EditText chatbar = (EditText)findViewById(R.id.chatbar);
		    chatbar.setImeActionLabel("Send", KeyEvent.KEYCODE_ENTER);
		    chatbar.setImeOptions(EditorInfo.IME_ACTION_SEND);
		    // Enter on key-down sends the bar's text as a PRCMessage and clears the bar, even when
		    // it is empty; returning false leaves the key event to the default handling too.
		    chatbar.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keycode, KeyEvent event) {
					if (keycode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
						EditText chatbar = (EditText)findViewById(R.id.chatbar);
						String msg = chatbar.getText().toString();
						chatbar.setText("");
						ClientPacket packet = new PRCMessage(msg);
						server.send(packet);
					}
					return false;
				}
		    	
		    });
			Listen();
			ImageButton playerlist_button = (ImageButton)findViewById(R.id.playerlist_button);
			playerlist_button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent playerlist = new Intent();
					playerlist.setClass(getApplicationContext(), Playerlist.class);
					startActivity(playerlist);
					// Playerlist's static flags and adapter are set right after startActivity, and
					// open makes later player changes reach it.
					Playerlist.need_to_update = true;
					Playerlist.first = true;
					Playerlist.Set(player_list_adapter);
					open = true;
				}
			});
			ImageButton weapon_button = (ImageButton)findViewById(R.id.weapons_button);
			weapon_button.setOnClickListener(new ImageButton.OnClickListener() {
				public void onClick(View v) {
					if (!server.isNCConnected())
						Alert("Error: NC is not connected.");
					else {
						if (!getting_weapon_list) {
							getting_weapon_list = true;
							server.send(new PRequestWeaponList());
						}
					}
				}
			});
			ImageButton npc_button = (ImageButton)findViewById(R.id.npcs_button);
			npc_button.setOnClickListener(new ImageButton.OnClickListener() {
				public void onClick(View v) {
					if (!server.isNCConnected())
						Alert("Error: NC is not connected.");
					else {
						Intent list = new Intent();
						list.setClass(getApplicationContext(), NPCClassList.class);
						// NPCs and classes share NPCClassList; the ISNPC extra picks NPC mode, and
						// the class button leaves it unset.
						list.putExtra("ISNPC", true);
						startActivity(list);
					}
				}
			});
			ImageButton class_button = (ImageButton)findViewById(R.id.class_button);
			class_button.setOnClickListener(new ImageButton.OnClickListener() {
				public void onClick(View v) {
					if (!server.isNCConnected())
						Alert("Error: NC is not connected.");
					else {
						Intent list = new Intent();
						list.setClass(getApplicationContext(), NPCClassList.class);
						startActivity(list);
					}
				}
			});
		}
	}
	/**
	 * Touches a view, so it is called only from the UI-thread runnables.
	 */
	private void UpdatePlayercount() {
		TextView player_count = (TextView)findViewById(R.id.Playercount);
		player_count.setText("Players: " + player_list_adapter.getCount());
	}
	/**
	 * The Handler is created on the thread running onCreate, so each retry also runs there, 100 ms
	 * apart, until done is true.
	 */
	private void Listen() {
		if (done) {
			server.add(this);
			TextView title = (TextView)findViewById(R.id.servertitle);
			title.setText("Server: " + servername);
		}
		else {
			// Wait until Place() has provided the server connection
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() { 
				public void run() { 
					Listen();
				}}, 100 );
		}
	}
	/**
	 * mode is a View visibility constant. current_mode starts at View.VISIBLE, so a first call
	 * with VISIBLE changes nothing and the layout's own visibility stays.
	 */
	private void ToggleButtons(int mode) {
		if (current_mode != mode) {
			current_mode = mode;
			TextView t = (TextView)findViewById(R.id.connected_to_npc);
			t.setVisibility(mode);
			ImageButton w = (ImageButton)findViewById(R.id.weapons_button);
			w.setVisibility(mode);
			ImageButton n = (ImageButton)findViewById(R.id.npcs_button);
			n.setVisibility(mode);
			ImageButton c = (ImageButton)findViewById(R.id.class_button);
			c.setVisibility(mode);
		}
	}
	/**
	 * Re-checks NC state every 1000 ms on the main thread until the window is finishing.
	 */
	private void NCListener() {
		// Ends the one-second chain once finish() has been called, for example after a
		// PDisconnect.
		if (isFinishing()) return;
		if (server.isNCConnected())
			ToggleButtons(View.VISIBLE);
		else
			ToggleButtons(View.INVISIBLE);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() { 
			public void run() { 
				NCListener();
			}}, 1000 );
	}
	/**
	 * Must run before RCWindow is created, because onCreate reads server straight away.
	 */
	public static void Place(ServerRemoteControl s, String sn) {
		server = s;
		servername = sn;
		done = true;
	}
	/**
	 * Posted to the UI thread so packet callbacks can call it whichever thread they run on.
	 */
	public void Alert(final String msg) {
		runOnUiThread(new Runnable(){ 
			@Override
			public void run() {
				LoginWindow.Alert(msg);
			}
		});
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Disconnects after the activity has begun finishing; an empty servername gives the
		// generic message.
		server.disconnect();
		if (servername.equals("")) 
			Alert("Disconnected from server!");
		else
			Alert("Disconected from " + servername + "!");
	}
	/**
	 * Linear scan by id that returns the first match, or null when none matches.
	 */
	private NPCListItem getNPC(int id) {
		int count = npc_list_adapter.getCount();
		for (int i=0; i<count; i++) {
			final NPCListItem temp = npc_list_adapter.getItem(i);
			if (temp.id == id)
				return temp;
		}
		return null;
	}
	@Override
	public void onPacketRecieved(final ServerPacket packet) {
		// These four checks are separate ifs, so class and NPC list packets also go on to the
		// else-if chain below and end in its final else, which logs them as unknown.
		if (packet instanceof PClassAdded) {
			final PClassAdded item = (PClassAdded)packet;
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					class_list_adapter.add(item.classname);
					// Re-sorted after each change; String.compareTo is case-sensitive, so "Zed"
					// sorts before "apple".
					class_list_adapter.sort(new Comparator<String>() {
						public int compare(String arg0, String arg1) {
							return arg0.compareTo(arg1);
						}}
					);
					class_list_adapter.notifyDataSetChanged();
				}
			});
		}
		if (packet instanceof PClassRemoved) {
			final PClassRemoved item = (PClassRemoved)packet;
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					class_list_adapter.remove(item.classname);
					class_list_adapter.sort(new Comparator<String>() {
						public int compare(String arg0, String arg1) {
							return arg0.compareTo(arg1);
						}}
					);
					class_list_adapter.notifyDataSetChanged();
				}
			});
		}
		if (packet instanceof PNPCAdded) {
			final PNPCAdded item = (PNPCAdded)packet;
			System.out.println("NPC ADDED: " + item.id + " Name: " + item.name);
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					npc_list_adapter.add(new NPCListItem(item.id, item.name, item.level, item.type));
					// NPCs are ordered by name, not by id.
					npc_list_adapter.sort(new Comparator<NPCListItem>() {
						public int compare(NPCListItem arg0, NPCListItem arg1) {
							return arg0.name.compareTo(arg1.name);
						}}
					);
					npc_list_adapter.notifyDataSetChanged();
				}
			});
		}
		if (packet instanceof PNPCRemoved) {
			final PNPCRemoved p = (PNPCRemoved)packet;
			// Looked up and removed on the UI thread, which alone changes the adapter.
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					npc_list_adapter.remove(getNPC(p.id));
					npc_list_adapter.sort(new Comparator<NPCListItem>() {
						public int compare(NPCListItem arg0, NPCListItem arg1) {
							return arg0.name.compareTo(arg1.name);
						}}
					);
					npc_list_adapter.notifyDataSetChanged();
				}
			});
		}
		if (packet instanceof PPlayerAdded) {
			final PlayerItem player = new PlayerItem(((PPlayerAdded)packet).id, ((PPlayerAdded)packet).account);
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					player_list_adapter.add(player);
					player_list_adapter.notifyDataSetChanged();
					UpdatePlayercount();
				}
			});
			UpdatePlayerlist();
		}
		else if (packet instanceof PPlayerRemoved) {
			final int id = ((PPlayerRemoved)packet).id;
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					// getPlayer runs inside the runnable, so the lookup sees the adapter as it is
					// on the UI thread at removal time.
					player_list_adapter.remove(getPlayer(id));
					player_list_adapter.notifyDataSetChanged();
					UpdatePlayercount();
				}
			});
			UpdatePlayerlist();
		}
		else if (packet instanceof PRCLog) {
			PRCLog log = (PRCLog)packet;
			// Splits at the first colon and keeps the colon in the name: "Bob: hi" gives username
			// "Bob:" and msg " hi".
			if (log.message.contains(":")) {
				String username = log.message.substring(0, log.message.indexOf(":") + 1);
				String msg = log.message.substring(log.message.indexOf(":") + 1);
				// A denied read reported by a sender whose name contains "prob" alerts only while
				// can_req_wep is false, then sets it back to true.
				if (username.contains("prob") && msg.contains("No read rights") && !can_req_wep) {
					Alert(msg);
					can_req_wep = true;
				}
				AddText(username, msg, true);
			}
			else
				AddText("", log.message, false);
		}
		else if (packet instanceof PDisconnect) {
			Alert(((PDisconnect)packet).reason);
			// finish() also ends the NCListener loop through its isFinishing check.
			this.finish();
		}
		else if (packet instanceof PPMLog) {
			// The message is queued on the sender's PlayerItem. One from an account that is not
			// in the player list has nowhere to be queued and is dropped.
			final PlayerItem player = getPlayer(((PPMLog)packet).account_id);
			// getPlayer returns null for an account id that is not in the list.
			if (player == null) return;
			player.unread_messages.add((PPMLog)packet);
			Alert("New message from " + player.account);
			Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			// A 4 ms pulse as a notice for each new private message.
			v.vibrate(4);
			UpdatePlayerlist();
		}
		else if (packet instanceof PWeaponList) {
			runOnUiThread(new Runnable() { 
				public void run() {
					// Cleared first, so the weapon button can send a new request once this reply
					// has been handled.
					getting_weapon_list = false;
					weapon_list_adapter.clear();
					List<String> weapons = ((PWeaponList)packet).weapon_list;
					for (int i=0; i<weapons.size(); i++) {
						String weapon = weapons.get(i);
						weapon_list_adapter.add(weapon);
					}
					Intent list = new Intent();
					list.setClass(getApplicationContext(), WeaponList.class);
					startActivity(list);
				}
			});
		}

		else if (packet instanceof PWeaponFile) {
			// The static field is set before startActivity so ScriptEditor finds the packet when
			// it reads it during its own creation.
			weapon_file = (PWeaponFile)packet;
			Intent editor = new Intent();
			editor.putExtra("Type", "Weapon");
			editor.setClass(getApplicationContext(), ScriptEditor.class);
			startActivity(editor);
		}
		else if (packet instanceof PClassFile) {
			class_file = (PClassFile)packet;
			Intent editor = new Intent();
			editor.putExtra("Type", "Class");
			editor.setClass(getApplicationContext(), ScriptEditor.class);
			startActivity(editor);
		}
		else if (packet instanceof PNPCFile) {
			npc_file = (PNPCFile)packet;
			Intent editor = new Intent();
			editor.putExtra("Type", "NPC");
			editor.setClass(getApplicationContext(), ScriptEditor.class);
			startActivity(editor);
		}
		else
			System.out.println("UNKNOWN PACKET: " + packet);
	}
	private void UpdatePlayerlist() {
		if (open)
			Playerlist.Set(player_list_adapter);
	}
	/**
	 * Matches on player_id and returns null when absent, which the PPMLog branch checks.
	 */
	private PlayerItem getPlayer(int id) {
		int count = player_list_adapter.getCount();
		for (int i=0; i<count; i++) {
			final PlayerItem temp = player_list_adapter.getItem(i);
			if (temp.player_id == id)
				return temp;
		}
		return null;
	}
	/**
	 * Measures the length before and after the append and colours just the added range: with 10
	 * chars present, appending "\r\nBob:" spans 10 to 16. The cast holds because TextView.append
	 * turns the view into an editable buffer, which is Spannable.
	 */
	public static void appendColouredText(TextView tv, String text, int color) {
	    int start = tv.getText().length();
	    tv.append(text);
	    int end = tv.getText().length();
	    Spannable spannableText = (Spannable) tv.getText();
	    spannableText.setSpan(new ForegroundColorSpan(color), start, end, 0);
	}   
	private void AddText(final String username, final String msg, final boolean coloured) {
		if (!msg.equals(null)) {
			runOnUiThread(new Runnable() { 
				@Override
				public void run() {
					TextView log = (TextView)findViewById(R.id.chatlog);
					// While the log still shows the placeholder "Loading...", the first line
					// replaces it instead of being appended.
					if (log.getText().equals("Loading..."))
						log.setText(msg);
					else {
						final ScrollView scroller = (ScrollView)findViewById(R.id.scroll_container);
						if (!coloured)
							log.append("\r\n" + msg);
						else {
							// Only the name is drawn in green; the message keeps the default
							// colour.
							appendColouredText(log, "\r\n" + username, Color.rgb(48, 179, 86));
							log.append(msg);
						}
						// Only auto-scroll when the view was already at the bottom
						View view = scroller.getChildAt(scroller.getChildCount() - 1);
					    int diff = (view.getBottom() - (scroller.getHeight() + scroller
					            .getScrollY()));
					    if (diff == 0) {
					    	// The posted second fullScroll runs later, after the appended text has
					    	// had time to be laid out, while the immediate call works from the
					    	// height before the append.
					    	scroller.fullScroll(ScrollView.FOCUS_DOWN);
					    	((ScrollView)findViewById(R.id.scroll_container)).post(new Runnable() { 
								@Override
								public void run() {
									((ScrollView)findViewById(R.id.scroll_container)).fullScroll(ScrollView.FOCUS_DOWN);
								}
					    	});
					    }
					}
				}
			});
		}
	}
}
