package com.solvonex.rc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import com.google.inject.Guice;

import net.rc.ServerInfo;
import net.rc.ServerRemoteControl;
import net.rc.configuration.RCModule;
import net.rc.entity.Authentication;
import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.outgoing.rc.PRCLogin;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.GameServerStandIn;

/**
 * Does the device's part under Robolectric: starts the activities the app asks for and runs the
 * main looper, against the stand-in of the game's servers.
 */
public class Driver {
	public static final File WORLD = new File("stubs/world");

	/** Starts the stand-in on free ports and points the list-server setting at it. */
	public static GameServerStandIn standIn() throws Exception {
		GameServerStandIn stand_in = new GameServerStandIn(WORLD, 0, 0, 0);
		useListServer("127.0.0.1", stand_in.lister_port);
		return stand_in;
	}

	/** Sets the app's list-server setting. */
	static void useListServer(String host, int port) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.solvonex.rc", 0).edit()
				.putString("lister_host", host).putInt("lister_port", port).commit();
	}

	/** Another RC client, as the library's callers make one, logged in to the stand-in. */
	public static ServerRemoteControl client(GameServerStandIn stand_in, String account, Queue<ServerPacket> packets) {
		ServerRemoteControl client = Guice.createInjector(new RCModule()).getInstance(ServerRemoteControl.class);
		client.add(packets::add);
		client.connect(new ServerInfo("127.0.0.1", stand_in.rc_port), new PRCLogin(new Authentication(account, "secret")));
		return client;
	}

	/** Runs the main looper, 100 ms of its clock at a time, until the check holds. */
	public static void until(BooleanSupplier check) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (check.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Creates the next activity of that type the app asked to start, as the system would. */
	static <T extends Activity> T next(Class<T> type) {
		Intent[] found = new Intent[1];
		until(() -> {
			Intent intent;
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (intent.getComponent().getClassName().equals(type.getName())) {
					found[0] = intent;
					return true;
				}
			}
			return false;
		});
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	/** Fills in LoginWindow and taps Login. */
	static LoginWindow login(String nickname, String account, String password) {
		LoginWindow login = Robolectric.buildActivity(LoginWindow.class).setup().get();
		((EditText) login.findViewById(R.id.nickname)).setText(nickname);
		((EditText) login.findViewById(R.id.account)).setText(account);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	/** Logs in and waits for the server list. */
	static ServerList serverList(String nickname, String account, String password) {
		login(nickname, account, password);
		ServerList servers = next(ServerList.class);
		until(() -> rows(servers, R.id.server_list).length > 0);
		return servers;
	}

	/** Logs in, taps the first server and waits until the RC link shows its players. */
	static RCWindow connect(String nickname, String account) {
		ServerList servers = serverList(nickname, account, "secret");
		shadowOf((ListView) servers.findViewById(R.id.server_list)).performItemClick(0);
		RCWindow rc = next(RCWindow.class);
		until(() -> RCWindow.player_list_adapter.getCount() > 1);
		return rc;
	}

	/** The rows a list view shows. */
	static String[] rows(Activity activity, int list_id) {
		ListView list = (ListView) activity.findViewById(list_id);
		String[] rows = new String[list.getAdapter() == null ? 0 : list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) rows[i] = list.getAdapter().getItem(i).toString();
		return rows;
	}

	/** The text a TextView of the activity shows. */
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
