/*
 * Checks RCWindow's NC screens (the NC buttons, WeaponList, NPCClassList for NPCs and for classes,
 * and ScriptEditor) against a GameServerStandIn whose world holds two weapons, two NPCs and two
 * classes. Each test connects as staff and waits for the NC buttons. It then opens a list, taps a
 * row to request a script, edits and saves it, and requests it again to see the saved text.
 * Removal packets are passed to RCWindow directly to check that open lists follow them.
 */
package com.solvonex.rc;

import static com.solvonex.rc.Driver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import net.rc.packet.incoming.nc.PClassRemoved;
import net.rc.packet.incoming.nc.PNPCRemoved;
import stub.GameServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class NCTest {
	GameServerStandIn stand_in;

	@Before
	public void start() throws Exception {
		stand_in = standIn();
		// can_req_wep is static, so a request left open by an earlier test in the same process
		// would block every tap here.
		RCWindow.can_req_wep = true;
	}

	@After
	public void stop() throws Exception {
		stand_in.close();
	}

	static RCWindow connectWithNC() {
		RCWindow rc = connect("Nick", "staff");
		// connect only waits for players, and the NC buttons can show later, so this also waits
		// for the weapons button.
		until(() -> rc.findViewById(R.id.weapons_button).getVisibility() == View.VISIBLE);
		return rc;
	}

	/** Taps the row, waits for the script it requests and returns the editor showing it. */
	static ScriptEditor open(android.app.Activity list, String row) {
		// All three lists use the weapon_list id; the row is looked up by its text rather than at
		// a fixed position.
		shadowOf((ListView) list.findViewById(R.id.weapon_list)).performItemClick(Arrays.asList(rows(list, R.id.weapon_list)).indexOf(row));
		return next(ScriptEditor.class);
	}

	/** Saves the script and checks that requesting it again shows the saved text. */
	static void saveAndReopen(android.app.Activity list, String row, ScriptEditor editor, String script, String toast) {
		((EditText) editor.findViewById(R.id.weapon_code)).setText(script);
		editor.findViewById(R.id.save_button).performClick();
		// The toast is checked right after the click, so saving has to toast from the click
		// itself.
		assertEquals(toast, toast());
		// Lets the main looper run once for 100 ms, so work posted by the save is handled before
		// the row is tapped again.
		until(() -> true);
		// Reopening sends a new request, so the text shown is what the server now holds, not the
		// editor's own copy.
		assertEquals(script, text(open(list, row), R.id.weapon_code));
	}

	@Test
	public void ncButtonsShowWhileTheNCIsConnected() throws Exception {
		RCWindow rc = connectWithNC();
		for (int id : new int[] { R.id.connected_to_npc, R.id.npcs_button, R.id.class_button }) {
			assertEquals(View.VISIBLE, rc.findViewById(id).getVisibility());
		}
		// Closing the servers drops the NC link; the buttons have to hide again, checked here for
		// weapons and classes.
		stand_in.close();
		until(() -> rc.findViewById(R.id.weapons_button).getVisibility() == View.INVISIBLE);
		assertEquals(View.INVISIBLE, rc.findViewById(R.id.class_button).getVisibility());
	}

	@Test
	public void weaponsOpenInTheEditorAndSave() {
		RCWindow rc = connectWithNC();
		rc.findViewById(R.id.weapons_button).performClick();
		WeaponList weapons = next(WeaponList.class);
		// WeaponList shows RCWindow's static weapon_list_adapter, which is already filled by the
		// time the button is tapped.
		assertArrayEquals(new String[] { "Bow", "Lantern" }, rows(weapons, R.id.weapon_list));
		ScriptEditor editor = open(weapons, "Bow");
		// WeaponList toasts before it sends the request, so this toast is already showing when the
		// editor opens.
		assertEquals("Loading Bow", toast());
		assertEquals("Weapon: Bow", text(editor, R.id.weapontitle));
		assertEquals("//#CLIENTSIDE\r\nfunction onCreated() {\r\n  this.arrows = 10;\r\n}\r\n", text(editor, R.id.weapon_code));
		// The saved script has no trailing line break and holds a non-ASCII letter, and both have
		// to survive the round trip.
		saveAndReopen(weapons, "Bow", editor, "//#CLIENTSIDE\r\nfunction onCreated() {\r\n  this.arrows = 20;\r\n  this.name = \"Flèche\";\r\n}", "Updating Weapon Bow");
	}

	@Test
	public void npcsFollowThePacketsAndOpenInTheEditor() {
		RCWindow rc = connectWithNC();
		// The NPC adapter fills from add packets after the NC link is up, so the test waits for
		// both NPCs before opening the list.
		until(() -> RCWindow.npc_list_adapter.getCount() == 2);
		rc.findViewById(R.id.npcs_button).performClick();
		NPCClassList npcs = next(NPCClassList.class);
		assertEquals("NPCS", text(npcs, R.id.npcclasstitle));
		assertArrayEquals(new String[] { "Banker", "Guard" }, rows(npcs, R.id.weapon_list));
		ScriptEditor editor = open(npcs, "Banker");
		assertEquals("NPC: Banker", text(editor, R.id.weapontitle));
		assertEquals("function onPlayerChats() {\r\n  echo(player.chat);\r\n}", text(editor, R.id.weapon_code));
		saveAndReopen(npcs, "Banker", editor, "function onPlayerChats() {\r\n  echo(\"hi\");\r\n}", "Updating NPC Banker");

		// The removal uses the id in adapter row 1, which the expected result shows is Guard, and
		// the open NPCClassList has to drop that row.
		rc.onPacketRecieved(new PNPCRemoved(RCWindow.npc_list_adapter.getItem(1).id));
		until(() -> Arrays.equals(new String[] { "Banker" }, rows(npcs, R.id.weapon_list)));
	}

	@Test
	public void classesFollowThePacketsOpenInTheEditorAndNewMakesOne() {
		RCWindow rc = connectWithNC();
		until(() -> RCWindow.class_list_adapter.getCount() == 2);
		rc.findViewById(R.id.class_button).performClick();
		NPCClassList classes = next(NPCClassList.class);
		assertEquals("Classes", text(classes, R.id.npcclasstitle));
		assertArrayEquals(new String[] { "Vault", "shop" }, rows(classes, R.id.weapon_list));
		ScriptEditor editor = open(classes, "shop");
		assertEquals("Class: shop", text(editor, R.id.weapontitle));
		saveAndReopen(classes, "shop", editor, "public function price(item) {\r\n  return 12;\r\n}", "Updating Class shop");

		// New asks for a name in a dialog whose view is an EditText; confirming it opens an empty
		// editor for that class.
		classes.findViewById(R.id.New_NPCClass).performClick();
		AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(name).getView()).setText("inventory");
		name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ScriptEditor created = next(ScriptEditor.class);
		assertEquals("Class: inventory", text(created, R.id.weapontitle));
		assertEquals("", text(created, R.id.weapon_code));
		// The new class sits between Vault and shop, so the list is kept in plain character order,
		// where uppercase V sorts before lowercase letters.
		assertArrayEquals(new String[] { "Vault", "inventory", "shop" }, rows(classes, R.id.weapon_list));

		// Removing the class just created has to take it out of the list that is still open.
		rc.onPacketRecieved(new PClassRemoved("inventory"));
		until(() -> Arrays.equals(new String[] { "Vault", "shop" }, rows(classes, R.id.weapon_list)));
	}

	@Test
	public void noReadRightsIsToastedAndLetsRequestsGoAgain() {
		RCWindow rc = connectWithNC();
		until(() -> RCWindow.class_list_adapter.getCount() == 2);
		rc.findViewById(R.id.class_button).performClick();
		NPCClassList classes = next(NPCClassList.class);
		// Tapping Vault, row 0, sends a request and clears can_req_wep straight away, before any
		// reply.
		shadowOf((ListView) classes.findViewById(R.id.weapon_list)).performItemClick(0);
		assertFalse(RCWindow.can_req_wep);
		// The reply for Vault is a no-read-rights notice whose toast begins with a space; handling
		// it has to set can_req_wep again so later taps work.
		until(() -> " No read rights for Vault".equals(toast()));
		assertTrue(RCWindow.can_req_wep);
	}
}
