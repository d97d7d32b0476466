// Stand-in for the Burnt mod's BurntBlockUtil: copies the property values that the target block also has.
package net.pixelbank.burnt.util;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;

public final class BurntBlockUtil {
    public static BlockState copyProperties(BlockState from, BlockState to) {
        Map<String, Object> values = new HashMap<>(to.values());
        from.values().forEach(values::replace);
        return new BlockState(to.getBlock(), values);
    }
}
