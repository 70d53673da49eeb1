// Stands in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

	/**
	 * Unlike Bukkit, a dotted path is one flat key here and never reaches into nested sections.
	 */
	protected final Map<String, Object> values = new LinkedHashMap<>();

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public long getLong(String path) {
		return values.get(path) instanceof Number number ? number.longValue() : 0;
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dump(values));
	}

}
