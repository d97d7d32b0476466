// Stand-in for Minecraft's TagKey: binds the ids that the tag's data file lists.
package net.minecraft.tags;

import java.io.InputStream;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(Set<String> ids) {
    public static <T> TagKey<T> create(String registry, ResourceLocation location) {
        // Minecraft's create only stores registry and id; this stub reads the tag file.
        InputStream file = TagKey.class.getResourceAsStream("/data/" + location.namespace() + "/tags/" + registry + "/" + location.path() + ".json");
        if (file == null) {
            return new TagKey<>(Set.of());
        }
        try (Scanner scanner = new Scanner(file)) {
            return new TagKey<>(scanner.findAll("\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"").map(id -> id.group(1)).collect(Collectors.toSet()));
        }
    }
}
