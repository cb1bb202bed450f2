package net.rc.entity;

import java.util.HashMap;
import java.util.Map;

import net.rc.packet.incoming.ByteDecoder;

public class NPCProperties {
	
	/**
	 * Codes are decoded values, i.e. the raw byte minus 0x20.
	 */
	public enum PROPERTY {
		
		NAME(50),
		TYPE(51),
		LEVEL(52);
		
		public final int code;
		
		PROPERTY(int code) {
			this.code = code;
		}
		
		/**
		 * Returns null for a code with no matching constant, so callers must handle a missing
		 * property.
		 */
		public static PROPERTY valueOf(int code) {
			for (PROPERTY property : values()) {
				if (property.code == code) return property;
			}
			return null;
		}
		
	}
	
	/**
	 * HashMap accepts a null key, so values for unrecognised codes are kept together under null.
	 */
	private final Map<PROPERTY, String> property_values = new HashMap<PROPERTY, String>();
	
	public NPCProperties(ByteDecoder input) {
		// Consumes the whole remaining input as consecutive (code, length, value) triples.
		while (input.available()) {
			PROPERTY property = PROPERTY.valueOf(input.readInt8());
			// The length is read before the value and gives the value's size in bytes.
			String property_value = input.readString(input.readInt8());
			
			// A repeated code overwrites the earlier value, so only the last occurrence survives.
			property_values.put(property, property_value);
		}
	}
	
	/**
	 * Returns the value of the specified property.
	 * @param property property to get
	 * @return the value for the specified property, null if none
	 */
	public String get(PROPERTY property) {
		return property_values.get(property);
	}

}
