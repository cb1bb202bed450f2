package net.rc.entity;

/**
 * Class that wraps information about the logged-in staff member.
 * 
 *
 */
public class Authentication {
	
	/** The username of the logged-in staff member */
	public final String username;
	
	/** The password of the logged-in staff member */
	public final String password;
	
	/**
	 * Immutable: both values are fixed at construction and cannot be reassigned afterwards.
	 */
	public Authentication(String username, String password) {
		this.username = username;
		this.password = password;
	}
	
}
