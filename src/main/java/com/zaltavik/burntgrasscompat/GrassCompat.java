/*
 * Turns grass listed in this mod's block tags into the Burnt mod's burning grass blocks, on the
 * server only. Short grass becomes one fire block in place. Tall grass goes through convertTall,
 * which finds the plant's base block, clears the blocks above it and puts the fire block at the
 * base. The public entry points return the result of the final setBlock call, so callers can tell
 * whether a block was placed.
 */
package com.zaltavik.burntgrasscompat;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.pixelbank.burnt.init.BurntModBlocks;
import net.pixelbank.burnt.util.BurntBlockUtil;

public final class GrassCompat {
    /**
     * Caps both the downward base search and the upward clearing in convertBopHighGrass, so each
     * loop runs at most seven steps.
     */
    private static final int BOP_HIGH_GRASS_MAX_SEGMENTS = 8;
    private static final TagKey<Block> SHORT_GRASS = TagKey.create(Registries.BLOCK, ResourceLocation.parse("burnt_grass_compat:short_grass"));
    private static final TagKey<Block> TALL_GRASS = TagKey.create(Registries.BLOCK, ResourceLocation.parse("burnt_grass_compat:tall_grass"));
    private static final TagKey<Block> BOP_HIGH_GRASS_FAMILY = TagKey.create(Registries.BLOCK, ResourceLocation.parse("burnt_grass_compat:bop_high_grass_family"));

    private GrassCompat() {
    }

    private static boolean isShortGrass(BlockState state) {
        return state != null && state.is(SHORT_GRASS);
    }

    private static boolean isTallGrass(BlockState state) {
        return state != null && state.is(TALL_GRASS);
    }

    public static boolean isCompatGrass(BlockState state) {
        return isShortGrass(state) || isTallGrass(state);
    }

    /**
     * Targets the block one above the given coordinates. BlockPos.containing floors each value, so
     * x=3.7, y=64.2 gives x=3, y=65. Flags 3 both update neighbours and send the change to
     * clients.
     */
    public static boolean convertAbove(LevelAccessor world, double x, double y, double z) {
        return convertAt(world, BlockPos.containing(x, y + 1.0, z), 3);
    }

    /**
     * Returns false, leaving the block untouched, for a missing or client-side world and for any
     * block in neither tag.
     */
    public static boolean convertAt(LevelAccessor world, BlockPos pos, int flags) {
        if (world == null || world.isClientSide()) {
            return false;
        }

        BlockState currentState = world.getBlockState(pos);
        if (isShortGrass(currentState)) {
            return world.setBlock(pos, BurntBlockUtil.copyProperties(currentState, BurntModBlocks.TALL_GRASS_FIRE.defaultBlockState()), flags);
        }

        if (isTallGrass(currentState)) {
            return convertTall(world, pos, BurntModBlocks.DOUBLE_TALL_GRASS_FIRE.defaultBlockState(), flags);
        }

        return false;
    }

    /**
     * Writes a state chosen elsewhere. Only when that state is the double tall grass fire and the
     * current block is tagged tall grass does it go through convertTall, so that the plant's other
     * blocks get cleared. This path has no client-side check.
     */
    public static boolean setMappedBlock(LevelAccessor world, BlockPos pos, BlockState mappedState, int flags) {
        if (world == null || mappedState == null) {
            return false;
        }

        BlockState currentState = world.getBlockState(pos);
        if (mappedState.getBlock() == BurntModBlocks.DOUBLE_TALL_GRASS_FIRE && isTallGrass(currentState)) {
            return convertTall(world, pos, mappedState, flags);
        }

        return world.setBlock(pos, mappedState, flags);
    }

    /**
     * Rechecks the tag because both convertAt and setMappedBlock reach here. It handles plants
     * with a half property, high grass family plants, and other two-block plants matched by block
     * type.
     */
    private static boolean convertTall(LevelAccessor world, BlockPos pos, BlockState mappedState, int flags) {
        BlockState currentState = world.getBlockState(pos);
        if (!isTallGrass(currentState)) {
            return false;
        }

        if (currentState.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF)) {
            // Example: if the upper half at y=65 is hit, lowerPos is y=64. The block at y=65 is
            // cleared and the one at y=64 is replaced.
            boolean clickedUpper = currentState.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER;
            BlockPos lowerPos = clickedUpper ? pos.below() : pos;
            BlockState lowerState = clickedUpper ? world.getBlockState(lowerPos) : currentState;
            if (isTallGrass(lowerState) && lowerState.getBlock() == currentState.getBlock()) {
                BlockPos upperPos = lowerPos.above();
                if (world.getBlockState(upperPos).getBlock() == lowerState.getBlock()) {
                    // Flag 2 sends the removal to clients without neighbour updates.
                    world.setBlock(upperPos, Blocks.AIR.defaultBlockState(), 2);
                }
                return world.setBlock(lowerPos, BurntBlockUtil.copyProperties(lowerState, mappedState), flags);
            }
            // A half whose lower partner is missing or a different block is just removed, not
            // converted.
            return world.setBlock(pos, Blocks.AIR.defaultBlockState(), flags);
        }

        if (isBopHighGrassFamily(currentState)) {
            return convertBopHighGrass(world, pos, mappedState, flags);
        }

        // Two-block plants without a half property: pick the lower block as the base
        BlockPos basePos = pos;
        BlockState baseState = currentState;
        BlockPos below = pos.below();
        BlockState belowState = world.getBlockState(below);
        // Only one step down is checked, so a stack of three or more equal blocks is not walked to
        // its bottom.
        if (samePlant(currentState, belowState)) {
            basePos = below;
            baseState = belowState;
        }

        BlockPos upperPos = basePos.above();
        if (samePlant(baseState, world.getBlockState(upperPos))) {
            world.setBlock(upperPos, Blocks.AIR.defaultBlockState(), 2);
        }

        return world.setBlock(basePos, BurntBlockUtil.copyProperties(baseState, mappedState), flags);
    }

    /**
     * Walks down through family blocks to find the base, then clears family blocks above it.
     * Example: with family blocks at y=67..71 and a hit at y=70, the base is 67. It clears 68..71
     * and stops at 72.
     */
    private static boolean convertBopHighGrass(LevelAccessor world, BlockPos pos, BlockState mappedState, int flags) {
        BlockPos basePos = pos;
        for (int i = 1; i < BOP_HIGH_GRASS_MAX_SEGMENTS; i++) {
            BlockPos below = basePos.below();
            if (!isBopHighGrassFamily(world.getBlockState(below))) {
                break;
            }
            basePos = below;
        }

        BlockState baseState = world.getBlockState(basePos);
        BlockPos upperPos = basePos.above();
        for (int i = 1; i < BOP_HIGH_GRASS_MAX_SEGMENTS && isBopHighGrassFamily(world.getBlockState(upperPos)); i++) {
            world.setBlock(upperPos, Blocks.AIR.defaultBlockState(), 2);
            upperPos = upperPos.above();
        }

        return world.setBlock(basePos, BurntBlockUtil.copyProperties(baseState, mappedState), flags);
    }

    /**
     * Compares blocks only, ignoring state properties.
     */
    private static boolean samePlant(BlockState a, BlockState b) {
        return a != null && b != null && a.getBlock() == b.getBlock();
    }

    private static boolean isBopHighGrassFamily(BlockState state) {
        return state != null && state.is(BOP_HIGH_GRASS_FAMILY);
    }
}
