/*
 * A player entry whose text shows the account and a count of unread private messages, which
 * callers add to the list.
 */
package net.rc;

import java.util.ArrayList;
import java.util.List;

import net.rc.packet.incoming.rc.PPMLog;

public class PlayerItem {
	
	public final int player_id;
	public final String nickname;
	public final String account;
	public final List<PPMLog> unread_messages = new ArrayList<PPMLog>();
	public PlayerItem(final int player_id, final String account){
		this.player_id = player_id;
		this.account = account;
		// The nickname is always "test", whatever the account.
		this.nickname = "test";
	}
	@Override
	public String toString(){
		int msgs = unread_messages.size();
		String s;
		// E.g. "bob - 1 pm", "bob - 2 pms", or just "bob" when there are none.
		if (msgs > 0){
			String mod = "pm";
			if (msgs > 1) mod = "pms";
			s = account + " - " + msgs + " " + mod;
		}
		else s = account;
		return s;
	}
}
