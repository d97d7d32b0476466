// Stand-in for Minecraft's ResourceLocation: a namespaced id such as burnt:tall_grass_fire.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(String id) {
        String[] parts = id.split(":", 2);
        return new ResourceLocation(parts[0], parts[1]);
    }
}
