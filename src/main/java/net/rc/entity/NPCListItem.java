package net.rc.entity;

/**
 * An NPC in the NPC list; the row shows its name.
 */
public class NPCListItem {

	public final int id;

	public final String name;

	public final String level;

	public final String type;

	public NPCListItem(int id, String name, String level, String type) {
		this.id = id;
		this.name = name;
		this.level = level;
		this.type = type;
	}

	@Override
	public String toString() {
		return name;
	}
}
