// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns altColorChar followed by a colour or format code into COLOR_CHAR and that code. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for(int i = 0; i < chars.length - 1; i++) {
			if(chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
