// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

/** The block data of each spot that was set; every other block is air. */
public class World {
	private final Map<String, BlockData> blocks = new ConcurrentHashMap<String, BlockData>();

	public Block getBlockAt(int x, int y, int z) {
		BlockData data = blocks.get(x + " " + y + " " + z);
		return new Block(data != null ? data : new BlockData("minecraft:air"));
	}

	public void setBlockData(int x, int y, int z, BlockData data) {
		blocks.put(x + " " + y + " " + z, data);
	}
}
