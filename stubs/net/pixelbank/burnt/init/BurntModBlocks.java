// Stand-in for the Burnt mod's blocks: its two grass fires; the double one has the half property.
package net.pixelbank.burnt.init;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public final class BurntModBlocks {
    public static final Block TALL_GRASS_FIRE = Block.byId("burnt:tall_grass_fire");
    public static final Block DOUBLE_TALL_GRASS_FIRE = new Block("burnt:double_tall_grass_fire", Map.of(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER));
}
