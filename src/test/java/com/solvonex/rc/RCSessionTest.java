/*
 * Covers the RC session under Robolectric: connecting from the server list, chat, the player count
 * and Playerlist as another account joins and leaves, private messages both ways, and how RCWindow
 * closes. A second client from Driver.client logs in to the same GameServerStandIn. helper_packets
 * collects what that client receives, so tests can read ids from it and check what reached it.
 * RCWindow keeps its server and adapters in static fields, which the tests read and in one case
 * replace.
 */
package com.solvonex.rc;

import static com.solvonex.rc.Driver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import net.rc.ServerRemoteControl;
import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.rc.PPMLog;
import net.rc.packet.incoming.rc.PPlayerAdded;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.rc.PPMMessage;
import net.rc.packet.outgoing.rc.PRCMessage;
import stub.GameServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class RCSessionTest {
	GameServerStandIn stand_in;
	/**
	 * A concurrent queue, so the helper's callback can keep adding packets while the test thread
	 * streams over it.
	 */
	ConcurrentLinkedQueue<ServerPacket> helper_packets = new ConcurrentLinkedQueue<>();

	@Before
	public void start() throws Exception {
		stand_in = standIn();
	}

	@After
	public void stop() throws Exception {
		stand_in.close();
	}

	static void say(RCWindow rc, String line) {
		EditText chatbar = (EditText) rc.findViewById(R.id.chatbar);
		chatbar.setText(line);
		// Only an ACTION_DOWN Enter is dispatched, so the chat bar has to send on key down.
		chatbar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void tappingAServerConnectsAsRC() {
		ServerList servers = serverList("Nick", "staff", "secret");
		shadowOf((ListView) servers.findViewById(R.id.server_list)).performItemClick(0);
		// The toast is read straight after the tap, so ServerList has to toast before RCWindow
		// starts.
		assertEquals("Connecting to Arena!", toast());
		RCWindow rc = next(RCWindow.class);
		// Two players: (npcserver) and the staff login, as the Playerlist test shows.
		until(() -> RCWindow.player_list_adapter.getCount() == 2);
		assertEquals("Server: Arena", text(rc, R.id.servertitle));
		assertTrue(RCWindow.server.isRCConnected());
	}

	@Test
	public void chatLinesGoToTheServerAndShowInTheLog() {
		RCWindow rc = connect("Nick", "staff");
		say(rc, "hello");
		until(() -> text(rc, R.id.chatlog).contains("hello"));
		assertFalse(text(rc, R.id.chatlog).contains("Loading..."));
		say(rc, "again");
		until(() -> text(rc, R.id.chatlog).endsWith("Nick: again"));
		Spanned log = (Spanned) ((TextView) rc.findViewById(R.id.chatlog)).getText();
		ForegroundColorSpan[] spans = log.getSpans(0, log.length(), ForegroundColorSpan.class);
		// The first coloured span covers the line break and the speaker's name with its colon, but
		// not the message.
		assertEquals("\r\nNick:", log.subSequence(log.getSpanStart(spans[0]), log.getSpanEnd(spans[0])).toString());

		List<ClientPacket> sent = new ArrayList<>();
		// Swaps RCWindow's static server for one that records packets instead of sending them, so
		// the number of chat lines sent can be counted.
		RCWindow.server = new ServerRemoteControl(null) {
			@Override
			public void send(ClientPacket packet) {
				sent.add(packet);
			}
		};
		say(rc, "once");
		((EditText) rc.findViewById(R.id.chatbar)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		// A full Enter press, down then up, has to send the line only once.
		assertEquals(1, sent.size());
		assertEquals("once", ((PRCMessage) sent.get(0)).message);
	}

	@Test
	public void playersComingAndGoingUpdateTheCountAndThePlayerlist() {
		RCWindow rc = connect("Nick", "staff");
		ServerRemoteControl helper = client(stand_in, "helper", helper_packets);
		until(() -> text(rc, R.id.Playercount).equals("Players: 3"));
		rc.findViewById(R.id.playerlist_button).performClick();
		Playerlist players = next(Playerlist.class);
		// Playerlist refreshes on its own, so the test waits until helper shows, with the rows in
		// this order.
		until(() -> Arrays.equals(new String[] { "(npcserver)", "helper", "staff" }, rows(players, R.id.weapon_list)));
		helper.disconnect();
		until(() -> text(rc, R.id.Playercount).equals("Players: 2"));
		assertArrayEquals(new String[] { "(npcserver)", "staff" }, rows(players, R.id.weapon_list));

		players.onBackPressed();
		// Runs a second of the looper after closing, so a refresh that was still scheduled would
		// have run; Playerlist.first then has to be true.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue("a closed Playerlist stops refreshing", Playerlist.first);
	}

	@Test
	public void privateMessagesQueueOnTheSenderAndRepliesGoOut() {
		RCWindow rc = connect("Nick", "staff");
		ServerRemoteControl helper = client(stand_in, "helper", helper_packets);
		// Waits for both sides: three players in RCWindow, and the helper told about staff, whose
		// id it needs in order to address the message.
		until(() -> RCWindow.player_list_adapter.getCount() == 3
				&& helper_packets.stream().anyMatch(p -> p instanceof PPlayerAdded && ((PPlayerAdded) p).account.equals("staff")));
		int staff_id = helper_packets.stream().filter(p -> p instanceof PPlayerAdded && ((PPlayerAdded) p).account.equals("staff"))
				.mapToInt(p -> ((PPlayerAdded) p).id).findFirst().getAsInt();
		rc.findViewById(R.id.playerlist_button).performClick();
		Playerlist players = next(Playerlist.class);
		// Sent as helper, so staff's RCWindow has to toast, vibrate for 4 ms and count the message
		// on helper's row.
		helper.send(new PPMMessage(staff_id, "hi there"));
		until(() -> "New message from helper".equals(toast()));
		until(() -> shadowOf((Vibrator) rc.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() == 4);
		until(() -> Arrays.asList(rows(players, R.id.weapon_list)).contains("helper - 1 pm"));

		ListView list = (ListView) players.findViewById(R.id.weapon_list);
		// Tapping a row with a waiting message shows the message; its positive button opens a
		// reply dialog titled for helper.
		shadowOf(list).performItemClick(Arrays.asList(rows(players, R.id.weapon_list)).indexOf("helper - 1 pm"));
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("hi there", shadowOf(message).getMessage().toString());
		message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("Message to helper"));
		AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(reply).getView()).setText("hi back");
		reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> "Sent message to helper".equals(toast()));
		until(() -> helper_packets.stream().anyMatch(p -> p instanceof PPMLog && ((PPMLog) p).message.equals("hi back")));

		// A row with no waiting message, here staff itself, opens the reply dialog straight away.
		shadowOf(list).performItemClick(Arrays.asList(rows(players, R.id.weapon_list)).indexOf("staff"));
		assertEquals("Message to staff", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// A message from an id that is not in the player list is ignored: no new toast replaces
		// the last one.
		rc.onPacketRecieved(new PPMLog(999, "from an account that is not listed"));
		assertEquals("Sent message to helper", toast());
	}

	@Test
	public void disconnectPacketAndBackCloseTheRCWindow() {
		RCWindow rc = connect("Nick", "staff");
		// A second login with the staff account makes the server drop the first one, which toasts
		// and closes RCWindow.
		client(stand_in, "staff", helper_packets);
		until(() -> "Someone else logged in with your account.".equals(toast()));
		until(rc::isFinishing);

		RCWindow again = connect("Nick", "staff");
		// Back on a live RCWindow has to disconnect the RC link and toast the server's name.
		again.onBackPressed();
		until(() -> "Disconected from Arena!".equals(toast()));
		assertFalse(RCWindow.server.isRCConnected());
	}
}
