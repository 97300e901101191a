// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}

	/** An unreadable file is reported and gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Object loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if(loaded instanceof Map) {
				for(Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
					config.values.put(String.valueOf(entry.getKey()), entry.getValue());
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return config;
	}
}
