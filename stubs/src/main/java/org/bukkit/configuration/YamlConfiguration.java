// Stand-in for the Bukkit API, written from the plug-in's calls: no registry serves Bukkit. See README.md.
package org.bukkit.configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to a YAML file through SnakeYAML. */
public class YamlConfiguration extends ConfigurationSection {

    public static class Options {
        /** The plug-in ships no default config.yml, so there are no defaults to copy in. */
        public Options copyDefaults(boolean value) {
            return this;
        }
    }

    private final Options options = new Options();

    public Options options() {
        return options;
    }

    /** An empty configuration where the file does not exist yet. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                Object root = new Yaml().load(reader);
                if (root instanceof Map) {
                    fill(config, (Map<?, ?>) root);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot load " + file, e);
            }
        }
        return config;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                ConfigurationSection child = new ConfigurationSection();
                fill(child, (Map<?, ?>) value);
                value = child;
            }
            section.values.put(String.valueOf(entry.getKey()), value);
        }
    }

    public void save(File file) throws IOException {
        DumperOptions style = new DumperOptions();
        style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(style).dump(toMap(this)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : section.values.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return map;
    }
}
