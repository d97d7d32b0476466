/*
 * Runs this mod's grass conversion at the start of the Burnt mod's
 * GrassStartProcedure.convertPlantsAbove. It cancels the original method when that conversion
 * placed a block; otherwise the original logic runs.
 */
package com.zaltavik.burntgrasscompat.mixin;

import com.zaltavik.burntgrasscompat.GrassCompat;

import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.pixelbank.burnt.procedures.GrassStartProcedure")
public abstract class GrassStartProcedureMixin {
    @Inject(method = "convertPlantsAbove", at = @At("HEAD"), cancellable = true)
    private static void burntGrassCompat$convertPlantsAbove(LevelAccessor world, double x, double y, double z, CallbackInfo ci) {
        if (GrassCompat.convertAbove(world, x, y, z)) {
            ci.cancel();
        }
    }
}
