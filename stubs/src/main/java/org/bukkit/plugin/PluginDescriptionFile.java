/*
 * Reads only name, version, main, one author and commands; a missing name becomes the text "null",
 * where Bukkit throws InvalidDescriptionException.
 */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's plugin.yml reader. */
public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final List<String> authors = new ArrayList<String>();
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> yaml = new Yaml().load(in);
		name = String.valueOf(yaml.get("name"));
		version = String.valueOf(yaml.get("version"));
		main = String.valueOf(yaml.get("main"));
		if (yaml.get("author") != null) {
			authors.add(yaml.get("author").toString());
		}
		if (yaml.get("commands") instanceof Map) {
			for (Map.Entry<String, Object> command : ((Map<String, Object>) yaml.get("commands")).entrySet()) {
				Object value = command.getValue();
				commands.put(command.getKey(), value instanceof Map ? (Map<String, Object>) value
						: Collections.<String, Object>emptyMap());
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public List<String> getAuthors() {
		return authors;
	}

	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}
}
