// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block, Map<String, Object> values) {
    public Block getBlock() {
        return block;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.ids().contains(block.id);
    }

    public boolean hasProperty(String property) {
        return values.containsKey(property);
    }

    public Object getValue(String property) {
        // A missing property gives null here, whereas Minecraft's getValue throws.
        return values.get(property);
    }
}
