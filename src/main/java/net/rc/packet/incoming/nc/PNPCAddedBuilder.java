/*
 * Reads a three-byte id, then hands the stream to NPCProperties to parse the rest, keeping only
 * the name, level and type.
 */
package net.rc.packet.incoming.nc;

import net.rc.entity.NPCProperties;
import net.rc.entity.NPCProperties.PROPERTY;
import net.rc.packet.incoming.AbstractPacketBuilder;

public class PNPCAddedBuilder extends AbstractPacketBuilder<PNPCAdded> {

    @Override
    public PNPCAdded build() {
        // The id has to be read first, before NPCProperties consumes the remaining bytes.
        int id = input.readInt24();
        // The rest of the packet is the NPC's properties.
        NPCProperties properties = new NPCProperties(input);
        return new PNPCAdded(id, properties.get(PROPERTY.NAME), properties.get(PROPERTY.LEVEL),
                properties.get(PROPERTY.TYPE));
    }
}
