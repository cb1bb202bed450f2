/*
 * Maps numeric player property codes to names and to the Java type of each value.
 */
package net.rc.entity;

public enum Property {
	
	/** The name of the player */
	NAME(0x00, String.class),
	
	UNKNOWN(0x21, Integer.class);
	
	public final int code;
	
	public final Class<?> type;
	
	Property(int code, Class<?> type) {
		this.code = code;
		this.type = type;
	}
	
	/**
	 * Linear scan; returns null for an unlisted code.
	 */
	public static Property valueOf(int code) {
		for (Property property : values()) {
			if (property.code == code) return property;
		}
		return null;
	}

}
