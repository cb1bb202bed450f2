/*
 * Two constants, OLD and NEW, with no data or behaviour of their own.
 */
package net.rc.socket.cipher;

public enum Version {

	OLD,
	NEW;
}
