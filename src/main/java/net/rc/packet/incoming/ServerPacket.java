package net.rc.packet.incoming;

/**
 * Represents a packet that is received from the server.
 * 
 *
 */
public interface ServerPacket { }
