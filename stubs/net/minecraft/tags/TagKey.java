// Stand-in for Minecraft's TagKey: binds the ids that the tag's data file on the classpath lists.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<String> ids) {
    public static <T> TagKey<T> create(String registry, ResourceLocation location) {
        Set<String> ids = new HashSet<>();
        String file = "data/" + location.namespace() + "/tags/" + registry + "/" + location.path() + ".json";
        try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
            Matcher id = Pattern.compile("\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"").matcher(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (id.find()) {
                ids.add(id.group(1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new TagKey<>(location, ids);
    }
}
