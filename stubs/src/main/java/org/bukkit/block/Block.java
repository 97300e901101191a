// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class Block {
	private final BlockData data;

	public Block(BlockData data) {
		this.data = data;
	}

	public BlockData getBlockData() {
		return data;
	}
}
