// Stand-in for the Burnt mod's GrassStartProcedure: burns vanilla short grass above the fire.
package net.pixelbank.burnt.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.pixelbank.burnt.init.BurntModBlocks;

public final class GrassStartProcedure {
    public static void convertPlantsAbove(LevelAccessor world, double x, double y, double z) {
        BlockPos pos = BlockPos.containing(x, y + 1.0, z);
        if (world.getBlockState(pos).getBlock() == Block.byId("minecraft:short_grass")) {
            world.setBlock(pos, BurntModBlocks.TALL_GRASS_FIRE.defaultBlockState(), 3);
        }
    }
}
