package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.ServerPacket;

/**
 * Ends a multi-packet file; it carries nothing.
 */
public class PFTPMultipleStop implements ServerPacket { }
