package dev.solredex.itemchanger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Types commands as players into the mod, loaded and joined to the command tree as the game does. */
class ItemChangerTest {
    private static final Style RED = Style.EMPTY.withColor(TextColor.fromLegacyFormat(ChatFormatting.RED));
    private static Commands commands;

    private final List<Component> messages = new ArrayList<>();
    private final ItemStack item = new ItemStack("diamond_sword");
    private final ServerPlayer player = new ServerPlayer(UUID.randomUUID(), item, messages::add);

    @BeforeAll
    static void loadMod() throws Exception {
        Main.loadMod(ItemRenamerMod.class);
        commands = new Commands();
    }

    private void run(String line) {
        run(player, 2, line);
    }

    private static void run(ServerPlayer who, int level, String line) {
        commands.performPrefixedCommand(new CommandSourceStack(who, level), line);
    }

    private Component last() {
        return messages.get(messages.size() - 1);
    }

    private List<String> lore() {
        return item.getOrDefault(DataComponents.LORE, ItemLore.EMPTY).lines().stream()
                .map(Component::getString).collect(Collectors.toList());
    }

    private static MutableComponent part(String text, Style style) {
        return Component.literal(text).setStyle(style);
    }

    @Test
    void renameParsesCodesAndClearnameRestoresTheDefaultName() {
        run("/rename &cHi &lX");
        MutableComponent name = Component.empty().append(part("Hi ", RED)).append(part("X", RED.withBold(true)));
        assertEquals(name, item.get(DataComponents.CUSTOM_NAME));
        assertEquals(Component.translatable("itemchanger.success.renamed").append(name), last());

        run("/clearname");
        assertNull(item.get(DataComponents.CUSTOM_NAME));
        assertEquals(Component.translatable("item.minecraft.diamond_sword"), item.getHoverName());
    }

    @Test
    void gradientColoursEachCharacterAlongTheLine() {
        run("/gradient &#000000 &#FF0000 abc");
        assertEquals(Component.literal("")
                .append(part("a", Style.EMPTY.withColor(TextColor.fromRgb(0x000000))))
                .append(part("b", Style.EMPTY.withColor(TextColor.fromRgb(0x7F0000))))
                .append(part("c", Style.EMPTY.withColor(TextColor.fromRgb(0xFF0000)))),
                item.get(DataComponents.CUSTOM_NAME));
        assertEquals(Component.translatable("itemchanger.success.gradient_applied"), last());
    }
}
