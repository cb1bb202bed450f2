package net.rc.entity;

import android.annotation.SuppressLint;

import net.rc.ServerInfo;

/**
 * Class that represents basic information about a server.
 * 
 *
 */
@SuppressLint("DefaultLocale")
public class ServerDescription {
	
	/** See {@link ServerInfo} */
	public String server_name;
	
	/** The description of the server */
	public String description;
	
	/** See {@link ServerInfo} */
	public ServerInfo server_info;
	
	/** The language of the server (e.g., English, French) */
	public String language;
	
	/** The website URL of this server */
	public String url;
	
	/** The client version of the server */
	public String supported_version;
	
	/** The amount of players in the server */
	public Integer player_count;
	
	/**
	 * player_count is boxed and may be null.
	 */
	public ServerDescription(String server_name, String description, String language, String url, String supported_version, Integer player_count, ServerInfo server_info) {
		this.server_name = server_name;
		this.description = description;
		this.server_info = server_info;
		this.language = language;
		this.url = url;
		this.supported_version = supported_version;
		this.player_count = player_count;
	}

	/**
	 * DefaultLocale is suppressed because this format uses the default locale. A null player_count
	 * prints as "name (null players)".
	 */
	@Override
	public String toString() {
		return String.format("%s (%d players)", server_name, player_count);
	}

}
