// Stand-in for Minecraft's Block: one per id; its default state holds its properties.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private static final Map<String, Block> BY_ID = new HashMap<>();
    public final String id;
    private final BlockState defaultState;

    public Block(String id, Map<String, Object> properties) {
        this.id = id;
        defaultState = new BlockState(this, properties);
        BY_ID.put(id, this);
    }

    public static Block byId(String id) {
        Block block = BY_ID.get(id);
        // Unknown ids create a block here; Minecraft's defaulted block registry gives air.
        return block != null ? block : new Block(id, Map.of());
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
