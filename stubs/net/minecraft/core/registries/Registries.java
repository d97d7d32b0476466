// Stand-in for Minecraft's Registries: the block registry, named as its tags' folder.
package net.minecraft.core.registries;

public final class Registries {
    public static final String BLOCK = "block";
}
