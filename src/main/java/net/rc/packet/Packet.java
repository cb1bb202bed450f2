package net.rc.packet;

import java.io.Serializable;

/**
 * Represents a basic (de)coded packet to be sent or received.
 * 
 *
 */
public interface Packet extends Serializable { }
