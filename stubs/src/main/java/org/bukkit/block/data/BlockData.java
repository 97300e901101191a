// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.block.data;

/** Block data as Minecraft writes it, e.g. minecraft:dirt or minecraft:grass_block[snowy=true]. */
public class BlockData {
	private final String data;

	public BlockData(String data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return data;
	}
}
