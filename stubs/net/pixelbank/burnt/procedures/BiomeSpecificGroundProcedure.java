// Stand-in for the Burnt mod's BiomeSpecificGroundProcedure: counts 10 for vanilla short grass above.
package net.pixelbank.burnt.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;

public final class BiomeSpecificGroundProcedure {
    public static double execute(LevelAccessor world, double x, double y, double z) {
        return world.getBlockState(BlockPos.containing(x, y + 1.0, z)).getBlock() == Block.byId("minecraft:short_grass") ? 10 : 0;
    }
}
