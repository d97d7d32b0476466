/*
 * Registers the mod with NeoForge under its mod id; holds no logic.
 */
package com.zaltavik.burntgrasscompat;

import net.neoforged.fml.common.Mod;

@Mod(BurntGrassCompat.MOD_ID)
public final class BurntGrassCompat {
    public static final String MOD_ID = "burnt_grass_compat";
}
