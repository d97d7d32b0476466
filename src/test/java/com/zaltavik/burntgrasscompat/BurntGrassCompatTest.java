/*
 * Tests a compatibility mod that lets the Burnt mod's fire act on other mods' grass, using an
 * in-memory world column at x = 0, z = 0. Host.run puts fire at y = 0 and the given ids above it,
 * then runs Burnt's ground count and burn procedures with both mixins injected. The other tests
 * call GrassCompat's static methods directly. The helpers stack and assertColumn fill and check
 * the same column from y = 1 upward.
 */
package com.zaltavik.burntgrasscompat;

import static net.minecraft.world.level.block.state.properties.BlockStateProperties.DOUBLE_BLOCK_HALF;
import static net.minecraft.world.level.block.state.properties.DoubleBlockHalf.LOWER;
import static net.minecraft.world.level.block.state.properties.DoubleBlockHalf.UPPER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import example.Host;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.common.Mod;
import net.pixelbank.burnt.init.BurntModBlocks;
import org.junit.Test;

public class BurntGrassCompatTest {
    private static final String SHORT = "regions_unexplored:steppe_grass";
    private static final String TALL = "regions_unexplored:steppe_tall_grass";
    private static final String FIRE = "burnt:tall_grass_fire";
    private static final String DOUBLE_FIRE = "burnt:double_tall_grass_fire";
    private static final String AIR = "minecraft:air";
    private static final Block HALVES = new Block("regions_unexplored:sandy_tall_grass", Map.of(DOUBLE_BLOCK_HALF, LOWER));
    /**
     * JUnit 4 makes a new instance for each test, so every test starts from an empty world; false
     * marks it as not client side.
     */
    private LevelAccessor world = new LevelAccessor(false);

    private static String read(String resource) throws Exception {
        // If the resource is missing, getResourceAsStream gives null and the call throws, which
        // fails the test.
        return new String(BurntGrassCompatTest.class.getResourceAsStream("/" + resource).readAllBytes());
    }

    private static BlockPos at(int y) {
        return new BlockPos(0, y, 0);
    }

    /**
     * Puts column[0] at y = 1, column[1] at y = 2 and so on. Each entry is either a ready
     * BlockState or a block id whose default state is used; any other type throws
     * ClassCastException.
     */
    private void stack(Object... column) {
        for (int y = 1; y <= column.length; y++) {
            world.setBlock(at(y), column[y - 1] instanceof BlockState state ? state : Block.byId((String) column[y - 1]).defaultBlockState(), 3);
        }
    }

    /**
     * Cells above ids.length are not checked, so a shorter list checks only the bottom of the
     * column.
     */
    private void assertColumn(String... ids) {
        for (int y = 1; y <= ids.length; y++) {
            assertEquals(ids[y - 1], world.getBlockState(at(y)).getBlock().id);
        }
    }

    @Test
    public void modLoadsWithBothMixins() throws Exception {
        String toml = read("META-INF/neoforge.mods.toml");
        assertTrue(toml.contains("modId=\"" + BurntGrassCompat.MOD_ID + "\""));
        assertEquals(BurntGrassCompat.MOD_ID, BurntGrassCompat.class.getAnnotation(Mod.class).value());
        // The mixin config name is the text between the first config=" and the next quote in the
        // toml, read from the classpath root.
        String config = read(toml.split("config=\"")[1].split("\"")[0]);
        assertTrue(config.contains("\"package\": \"com.zaltavik.burntgrasscompat.mixin\""));
        for (String mixin : new String[] {"BiomeSpecificGroundMixin", "GrassStartProcedureMixin"}) {
            assertTrue(config.contains("\"" + mixin + "\""));
            // Loading each listed mixin class fails with ClassNotFoundException if it is not on
            // the classpath.
            Class.forName("com.zaltavik.burntgrasscompat.mixin." + mixin);
        }
    }

    @Test
    public void fireBurnsCompatGrass() throws Exception {
        Host.run(world, SHORT);
        assertColumn(FIRE);
        // Vanilla short grass must still end as the same fire.
        Host.run(world, "minecraft:short_grass");
        assertColumn(FIRE);
        stack("minecraft:stone", "biomesoplenty:high_grass_plant", "biomesoplenty:high_grass", "biomesoplenty:high_grass", "minecraft:dirt");
        GrassCompat.convertAbove(world, 0, 2, 0);
        // The plant spans y = 2 to 4 and the call targets a cell inside it, yet the whole plant
        // must go. It becomes double fire at its lowest cell and air above, while the stone and
        // dirt stay.
        assertColumn("minecraft:stone", DOUBLE_FIRE, AIR, AIR, "minecraft:dirt");
        world = new LevelAccessor(true);
        Host.run(world, SHORT);
        // On a client-side world nothing may change.
        assertColumn(SHORT);
    }

    @Test
    public void tallGrassBurnsWhole() {
        BlockState upper = new BlockState(HALVES, Map.of(DOUBLE_BLOCK_HALF, UPPER));
        // Clicks the lower half first, then the upper. The column is restacked each time, and both
        // must give double fire below with air above.
        for (int clicked = 1; clicked <= 2; clicked++) {
            stack(HALVES.defaultBlockState(), upper);
            GrassCompat.convertAt(world, at(clicked), 3);
            assertColumn(DOUBLE_FIRE, AIR);
            // The fire keeps half = LOWER, so the property must carry over to the new state.
            assertEquals(LOWER, world.getBlockState(at(1)).getValue(DOUBLE_BLOCK_HALF));
        }
        stack("minecraft:stone", upper);
        GrassCompat.convertAt(world, at(2), 3);
        // An upper half with no grass below it turns to air alone.
        assertColumn("minecraft:stone", AIR);
    }

    @Test
    public void groundCountAddsTenForCompatGrass() throws Exception {
        // A delta of 0 demands exact values: 10 for compat grass over fire, 0 for stone, 0 on the
        // client side.
        assertEquals(10, Host.run(world, SHORT), 0);
        assertEquals(0, Host.run(world, "minecraft:stone"), 0);
        assertEquals(0, Host.run(new LevelAccessor(true), SHORT), 0);
    }

    @Test
    public void setMappedBlockKeepsTallGrassWhole() {
        stack(TALL, TALL);
        GrassCompat.setMappedBlock(world, at(2), BurntModBlocks.DOUBLE_TALL_GRASS_FIRE.defaultBlockState(), 3);
        // Placing double fire at the upper cell must move it to the lowest cell and clear y = 2.
        assertColumn(DOUBLE_FIRE, AIR);
        stack(TALL, TALL);
        GrassCompat.setMappedBlock(world, at(1), BurntModBlocks.TALL_GRASS_FIRE.defaultBlockState(), 3);
        // Single fire replaces only the targeted cell and leaves the upper grass.
        assertColumn(FIRE, TALL);
        // A null state is refused with false.
        assertFalse(GrassCompat.setMappedBlock(world, at(1), null, 3));
    }
}
