/*
 * Shows a full-screen form for nickname, account and password, prefilled from the app's private
 * preferences under the keys "n", "a" and "p". Pressing the login button saves the three fields
 * back under the same keys and starts ServerList with them as the extras "nic", "acc" and "pas".
 * The static Alert lets other activities show toasts through the last created instance, so it
 * relies on onCreate having run at least once.
 */
package com.solvonex.rc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class LoginWindow extends Activity {
	/**
	 * Set in onCreate and used by Alert as the toast's context.
	 */
	static Activity thisActivity = null;
	public static boolean loaded = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Window features must be requested before setContentView, which is why this comes first.
	    requestWindowFeature( Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_main);
		SharedPreferences prefs = getSharedPreferences("com.solvonex.rc", Context.MODE_PRIVATE);
		final EditText nickname = (EditText) findViewById(R.id.nickname);
		final EditText account = (EditText) findViewById(R.id.account);
		final EditText password = (EditText) findViewById(R.id.password);
		
		// The empty-string defaults leave the fields blank on first launch, before any login has
		// saved values.
		nickname.setText(prefs.getString("n", ""));
		account.setText(prefs.getString("a", ""));
		password.setText(prefs.getString("p", ""));
	
		thisActivity = this;
		
		Button login = (Button) findViewById(R.id.login);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        Login();
			};
		});
		
	}
	/**
	 * Re-reads the fields by id, persists them and then starts ServerList, so saved values are on
	 * disk before the next screen opens.
	 */
	private void Login()
	{
		EditText nickname = (EditText) findViewById(R.id.nickname);
		EditText account = (EditText) findViewById(R.id.account);
		EditText password = (EditText) findViewById(R.id.password);
		
		String nic = nickname.getText().toString();
		String acc = account.getText().toString();
		String pas = password.getText().toString();
		
		SharedPreferences prefs = getSharedPreferences("com.solvonex.rc", Context.MODE_PRIVATE);
		// Each key is committed in its own editor; commit writes synchronously, so all three
		// values are stored before the intent is started.
		prefs.edit().putString("n", nic).commit();
		prefs.edit().putString("a", acc).commit();
		prefs.edit().putString("p", pas).commit();
		
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), ServerList.class);
		intent.putExtra("nic", nic);
		intent.putExtra("acc", acc);
		intent.putExtra("pas", pas);
		startActivity(intent);
	}
	/**
	 * Static so classes without an activity reference can show a short toast.
	 */
	public static void Alert(String reason)
	{
		Toast dialog = Toast.makeText(thisActivity, reason, Toast.LENGTH_SHORT);
		dialog.show();
	}
}
