/*
 * Shows the shared player list from RCWindow and lets the user read and send private messages.
 * Tapping a player with unread messages removes the first one and shows it with a Reply option;
 * otherwise a compose dialog opens. The static flags need_to_update and first are set by clicks,
 * Set and onBackPressed, and read by a 100 ms polling loop started in onCreate that refreshes the
 * list and, on its first pass, rebinds and sorts it by account.
 */
package com.solvonex.rc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Comparator;

import net.rc.PlayerItem;
import net.rc.ServerRemoteControl;
import net.rc.packet.incoming.rc.PPMLog;
import net.rc.packet.outgoing.rc.PPMMessage;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Playerlist extends Activity {
	static ServerRemoteControl server;
	/**
	 * True whenever the list must be redrawn on the next poll; the refresh clears it.
	 */
	static boolean need_to_update = true;
	static ArrayAdapter<PlayerItem> adapter = null;
	/**
	 * While true, the next refresh rebinds the ListView and sorts by account; onBackPressed sets
	 * it back to true.
	 */
	static boolean first = true;
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // permitAll lifts StrictMode's thread checks for the main thread, where the dialog buttons
	    // call server.send.
	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
	    .permitAll().build();
	    StrictMode.setThreadPolicy(policy);
	    requestWindowFeature( Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_playerlist);
		
		server = RCWindow.server;
		
		final ListView l = (ListView) findViewById(R.id.weapon_list);

		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
					PlayerItem player = (PlayerItem) l.getItemAtPosition(arg2);
					if(!player.unread_messages.isEmpty())
					{
						// Removes the first unread message and flags an update so the list
						// reflects the shorter queue.
						PPMLog pm = player.unread_messages.get(0);
						player.unread_messages.remove(0);
						need_to_update = true;
						DisplayMessage( player.player_id, player.account, pm.message );
					}
					else
					{
						ReplyMessage(player.player_id, player.account);
					}
			}
		});
		adapter = RCWindow.player_list_adapter;
		l.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		
		
		Listen();
	}
	private void DisplayMessage(int player_id, String account, String msg)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Message from " + account);
		alert.setMessage(msg);
	
		alert.setPositiveButton("Reply", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		   ReplyMessage(player_id, account);
		  }
		});
	
		alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		  }
		});
	
		alert.show();
	}
	private void ReplyMessage(final int player_id, final String account)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Message to " + account);
	
		final EditText input = new EditText(this);
		alert.setView(input);
	
		alert.setPositiveButton("Send", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    String value = input.getText().toString();
		    // Sends whatever text was typed, including an empty string.
		    server.send(new PPMMessage( player_id, value ) );
		    Alert("Sent message to " + account);
		    
		  }
		});
	
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Canceled.
		  }
		});
	
		alert.show();
	}
	/**
	 * Posts to the UI thread, so it can be called from any thread, then shows LoginWindow's toast.
	 */
	public void Alert(final String msg)
	{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoginWindow.Alert( msg );
			}
		});
		
		
	}
    /**
     * Polls every 100 ms. When need_to_update is set it refreshes the list on the UI thread, then
     * posts itself again, until the activity is finishing.
     */
    private void Listen()
    {
    	// Stops the loop once the activity is finishing; without this check, posting would
    	// continue after the screen closes.
    	if (isFinishing()) return;
		if(need_to_update)
		{
				runOnUiThread(new Runnable() {
					@Override
				     public void run() {
						final ListView l = (ListView) findViewById(R.id.weapon_list);
						// Sorting only happens on this first refresh, so later refreshes only
						// notify and leave newly added entries in the adapter's order until first
						// is reset.
						if(first)
						{
							l.setAdapter(adapter);
							adapter.sort(new Comparator<PlayerItem>() {
							       @Override
							       public int compare(PlayerItem arg0, PlayerItem arg1) {
							          return arg0.account.compareTo(arg1.account);
							       }
							});
							first = false;
						}
				    	adapter.notifyDataSetChanged();
				    	need_to_update = false;
				     }
				 });
		}
	  // The Handler binds to the current thread's looper, so each pass re-posts Listen on it 100
	  // ms later.
	  Handler handler = new Handler();
	  handler.postDelayed(new Runnable() {
	   public void run() {
	    Listen();
	   }
	  }, 100);
    }
    /**
     * Replaces the shared adapter and flags a refresh; the ListView is rebound to it only on a
     * refresh where first is true, and otherwise the new adapter is notified while the view keeps
     * the one set earlier.
     */
    public static void Set( ArrayAdapter<PlayerItem> incoming )
    {
    	adapter = incoming;
		need_to_update = true;
    }
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		// Resetting first and need_to_update makes the next opening rebind and sort the list;
		// RCWindow.open is cleared as well.
		first = true;
		need_to_update = true;
		RCWindow.open = false;
	}
}
