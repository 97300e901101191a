// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	/** The block of the world at this spot. */
	public Block getBlock() {
		return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
