/*
 * Drives LoginWindow and ServerList under Robolectric against a GameServerStandIn that is started
 * before each test and closed after it. The tests check the extras LoginWindow passes to
 * ServerList and that its fields come back on a new LoginWindow. They also check the server rows
 * and title, the toast and finishing on a bad login, and that the sort choice reorders the rows
 * and carries over to the next ServerList.
 */
package com.solvonex.rc;

import static com.solvonex.rc.Driver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.GameServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginServerListTest {
	GameServerStandIn stand_in;

	@Before
	public void start() throws Exception {
		// standIn also points the app's list-server setting at this instance's port, so every
		// login in the test reaches it.
		stand_in = standIn();
	}

	@After
	public void stop() throws Exception {
		stand_in.close();
	}

	@Test
	public void loginSavesAndRestoresTheFieldsAndOpensTheServerList() {
		login("Nick", "staff", "secret");
		// This is read straight after the click, so LoginWindow has to start ServerList from the
		// click itself, with no looper run in between.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ServerList.class.getName(), intent.getComponent().getClassName());
		assertEquals("Nick", intent.getStringExtra("nic"));
		assertEquals("staff", intent.getStringExtra("acc"));
		assertEquals("secret", intent.getStringExtra("pas"));

		// A new LoginWindow has to show what the previous login stored, so the values cannot come
		// from the first activity's views.
		LoginWindow again = Robolectric.buildActivity(LoginWindow.class).setup().get();
		assertEquals("Nick", ((EditText) again.findViewById(R.id.nickname)).getText().toString());
		assertEquals("staff", ((EditText) again.findViewById(R.id.account)).getText().toString());
		assertEquals("secret", ((EditText) again.findViewById(R.id.password)).getText().toString());
	}

	@Test
	public void serverListShowsTheServersWithoutPrefixOrDeveloperEntries() {
		ServerList servers = serverList("Nick", "staff", "secret");
		assertEquals("Server List", ((TextView) servers.findViewById(R.id.servertitle)).getText().toString());
		assertArrayEquals(new String[] { "Arena (3 players)", "Classic Hills (12 players)", "zeta Isles (30 players)" },
				rows(servers, R.id.server_list));
	}

	@Test
	public void wrongPasswordAndUnknownAccountCloseTheServerList() {
		// Both failures go through the list server: ServerList starts, then finishes itself and
		// toasts the reason.
		login("Nick", "staff", "wrong");
		ServerList servers = next(ServerList.class);
		until(servers::isFinishing);
		assertEquals("The password is wrong!", toast());

		login("Nick", "nobody", "secret");
		ServerList unknown = next(ServerList.class);
		until(unknown::isFinishing);
		assertEquals("That account doesn't exist!", toast());
	}

	@Test
	public void sortChoiceSortsTheListAndIsRestored() {
		ServerList servers = serverList("Nick", "staff", "secret");
		((Spinner) servers.findViewById(R.id.sortby)).setSelection(1);
		// The reorder can land after the selection event, so wait until the largest server, zeta
		// Isles with 30 players, comes first.
		until(() -> rows(servers, R.id.server_list)[0].startsWith("zeta"));
		assertArrayEquals(new String[] { "zeta Isles (30 players)", "Classic Hills (12 players)", "Arena (3 players)" },
				rows(servers, R.id.server_list));

		// A second login builds a new ServerList, which has to select Playercount again and show
		// the sorted order.
		ServerList again = serverList("Nick", "staff", "secret");
		assertEquals("Playercount", ((Spinner) again.findViewById(R.id.sortby)).getSelectedItem());
		assertEquals("zeta Isles (30 players)", rows(again, R.id.server_list)[0]);
	}
}
