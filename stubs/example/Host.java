// Example host standing in for NeoForge with Mixin: runs the mod in Burnt's procedures.
package example;

import com.zaltavik.burntgrasscompat.BurntGrassCompat;
import com.zaltavik.burntgrasscompat.mixin.BiomeSpecificGroundMixin;
import com.zaltavik.burntgrasscompat.mixin.GrassStartProcedureMixin;
import java.lang.reflect.Method;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.common.Mod;
import net.pixelbank.burnt.procedures.BiomeSpecificGroundProcedure;
import net.pixelbank.burnt.procedures.GrassStartProcedure;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Host {
    public static void main(String[] args) throws ReflectiveOperationException {
        Object mod = BurntGrassCompat.class.getConstructor().newInstance();
        System.out.println("loaded " + mod.getClass().getAnnotation(Mod.class).value());
        LevelAccessor world = new LevelAccessor(false);
        System.out.println("ground " + run(world, args));
        for (int y = 1; y <= args.length; y++) {
            System.out.println(y + " " + world.getBlockState(new BlockPos(0, y, 0)).getBlock().id);
        }
    }

    /** Stacks the column from y = 1 over fire at y = 0, then counts the ground and burns; returns the count. */
    public static double run(LevelAccessor world, String... column) throws ReflectiveOperationException {
        world.setBlock(new BlockPos(0, 0, 0), Block.byId("minecraft:fire").defaultBlockState(), 3);
        for (int y = 1; y <= column.length; y++) {
            world.setBlock(new BlockPos(0, y, 0), Block.byId(column[y - 1]).defaultBlockState(), 3);
        }
        // At RETURN a value the injector sets replaces the original's; at HEAD a cancel skips the original.
        CallbackInfoReturnable<Double> cir = new CallbackInfoReturnable<>("execute", true, BiomeSpecificGroundProcedure.execute(world, 0, 0, 0));
        inject(BiomeSpecificGroundMixin.class, world, cir);
        CallbackInfo ci = new CallbackInfo("convertPlantsAbove", true);
        inject(GrassStartProcedureMixin.class, world, ci);
        if (!ci.isCancelled()) {
            GrassStartProcedure.convertPlantsAbove(world, 0, 0, 0);
        }
        return cir.getReturnValue();
    }

    private static void inject(Class<?> mixin, LevelAccessor world, CallbackInfo callback) throws ReflectiveOperationException {
        Method injector = mixin.getDeclaredMethods()[0];
        injector.setAccessible(true);
        injector.invoke(null, world, 0.0, 0.0, 0.0, callback);
    }
}
