package com.zaltavik.burntgrasscompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltavik.burntgrasscompat.mixin.BiomeSpecificGroundMixin;
import com.zaltavik.burntgrasscompat.mixin.GrassStartProcedureMixin;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.neoforged.fml.common.Mod;
import org.junit.Test;

public class ModLoadingTest {
    private static String read(String resource) throws IOException {
        return new String(ModLoadingTest.class.getResourceAsStream("/" + resource).readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String first(String regex, String text) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        assertTrue(regex, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void tomlNamesTheModAndAMixinConfigListingBothMixins() throws Exception {
        String toml = read("META-INF/neoforge.mods.toml");
        assertEquals(BurntGrassCompat.MOD_ID, first("modId=\"(\\w+)\"", toml));
        assertEquals(BurntGrassCompat.MOD_ID, BurntGrassCompat.class.getAnnotation(Mod.class).value());
        String config = read(first("config=\"([^\"]+)\"", toml));
        String mixinPackage = first("\"package\": \"([\\w.]+)\"", config);
        Set<Class<?>> mixins = new HashSet<>();
        for (Matcher name = Pattern.compile("\"(\\w+Mixin)\"").matcher(config); name.find(); ) {
            mixins.add(Class.forName(mixinPackage + "." + name.group(1)));
        }
        assertEquals(Set.of(BiomeSpecificGroundMixin.class, GrassStartProcedureMixin.class), mixins);
    }
}
