package net.rc.entity;

import java.util.Date;

/**
 * Object that represents a line returned from LIST and comparator implementation.
 * 
 *
 */
public class FTPFile implements Comparable<FTPFile> {
	
	/** The filename of this file. */
	public String filename;
	
	/** The rights of this file. */
	public String rights;
	
	/** The size of this file (bytes). */
	public long size;
	
	/** The time of the last change, as passed to {@link Date}. */
	public long last_change;
	
	/**
	 * last_change is a millisecond epoch value, because toString hands it straight to Date.
	 */
	public FTPFile(String filename, String rights, long size, long last_change) {
		this.filename = filename;
		this.rights = rights;
		this.size = size;
		this.last_change = last_change;
	}

	/**
	 * Uses the following format:
	 * [filename][size=[size],last_change=[date]]
	 */
	@Override
	public String toString() {
		// Date.toString renders the time in the JVM's default time zone.
		return String.format("%s[size=%d,last_change=%s]", filename, size, new Date(last_change).toString());
	}
	
	/**
	 * Compares the files with the <code>filename</code> data.
	 */
	@Override
	public int compareTo(FTPFile file) {
		// Orders by filename alone using String.compareTo, which is case-sensitive, so "Zeta"
		// sorts before "alpha". A null filename throws NullPointerException.
		return this.filename.compareTo(file.filename);
	}

}
