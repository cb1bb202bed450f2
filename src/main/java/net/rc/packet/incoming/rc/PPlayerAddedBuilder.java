/*
 * Builds a PPlayerAdded from a 16-bit id and a length-prefixed account name.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PPlayerAddedBuilder extends AbstractPacketBuilder<PPlayerAdded> {

    @Override
    public PPlayerAdded build() {
        int id = input.readInt16();
        // The 8-bit value read first gives the length of the account string.
        String account = input.readString(input.readInt8());
        return new PPlayerAdded(id, account);
    }
}
