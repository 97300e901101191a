// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Top-level keys only. A value in the file wins over a default. */
public abstract class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public static class Options {
		private boolean copyDefaults;

		/** With copyDefaults on, save writes the defaults that the file lacks into it. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public boolean contains(String path) {
		return values.containsKey(path) || defaults.containsKey(path);
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		if(options.copyDefaults) {
			for(Map.Entry<String, Object> entry : defaults.entrySet()) {
				if(!values.containsKey(entry.getKey())) {
					values.put(entry.getKey(), entry.getValue());
				}
			}
		}
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
}
