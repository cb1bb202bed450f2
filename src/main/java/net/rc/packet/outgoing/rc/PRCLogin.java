/*
 * Outgoing RC_LOGIN packet holding the credentials and a key. The public constructor always fixes
 * the key at 14, and PRCLoginBuilder writes the packet out.
 */
package net.rc.packet.outgoing.rc;

import net.rc.entity.Authentication;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PRCLogin extends ClientPacket {

	public int key;
	public Authentication authentication;
	
	/**
	 * The private no-arg constructor leaves key at 0 and authentication null.
	 */
	@SuppressWarnings("unused")
	private PRCLogin() {
		super(ClientPacketType.RC_LOGIN);
	}
	
	public PRCLogin(Authentication authentication) {
		super(ClientPacketType.RC_LOGIN);
		this.key = 14;
		this.authentication = authentication;
	}
}
