/*
 * Raises the value returned by the Burnt mod's BiomeSpecificGroundProcedure.execute when the block
 * one above the given position is in this mod's short or tall grass tags. It runs as the method
 * returns and keeps the original value on the client or with no world.
 */
package com.zaltavik.burntgrasscompat.mixin;

import com.zaltavik.burntgrasscompat.GrassCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.pixelbank.burnt.procedures.BiomeSpecificGroundProcedure")
public abstract class BiomeSpecificGroundMixin {
    @Inject(method = "execute", at = @At("RETURN"), cancellable = true)
    private static void burntGrassCompat$countModdedGrassAbove(LevelAccessor world, double x, double y, double z, CallbackInfoReturnable<Double> cir) {
        if (world == null || world.isClientSide()) {
            return;
        }

        BlockState above = world.getBlockState(BlockPos.containing(x, y + 1.0, z));
        if (GrassCompat.isCompatGrass(above)) {
            // Adds 10 and caps the result at 100, so 95 becomes 100.
            cir.setReturnValue(Math.min(100.0, cir.getReturnValue() + 10.0));
        }
    }
}
