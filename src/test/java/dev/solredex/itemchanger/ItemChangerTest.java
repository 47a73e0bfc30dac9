/*
 * Drives the item changer mod end to end. The mod is loaded once and its commands are built into a
 * shared Commands tree. Each test then types chat lines as a player carrying one item, and checks
 * the item's data components and the replies. Replies land in a list through the player's
 * callback, so last() reads the newest one. JUnit makes a fresh instance for each test, so each
 * test gets its own item, player and message list, while the command tree is shared. Some tests
 * call Utils directly to check text and colour parsing, and one compares the message keys in the
 * main sources with the English language file.
 */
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
    /**
     * The style that ChatFormatting RED gives, used wherever &c is expected.
     */
    private static final Style RED = Style.EMPTY.withColor(TextColor.fromLegacyFormat(ChatFormatting.RED));
    /**
     * Shared by all tests and built once in loadMod, after the mod is loaded.
     */
    private static Commands commands;

    private final List<Component> messages = new ArrayList<>();
    private final ItemStack item = new ItemStack("diamond_sword");
    /**
     * The player carries item and passes every message it is sent to messages, so replies can be
     * checked.
     */
    private final ServerPlayer player = new ServerPlayer(UUID.randomUUID(), item, messages::add);

    @BeforeAll
    static void loadMod() throws Exception {
        // Commands' constructor posts RegisterCommandsEvent, so the mod is loaded first for its
        // commands to join the tree.
        Main.loadMod(ItemRenamerMod.class);
        commands = new Commands();
    }

    private void run(String line) {
        // Level 2 is enough to see the commands; later tests show that level 1 is refused and
        // level 4 passes locks.
        run(player, 2, line);
    }

    private static void run(ServerPlayer who, int level, String line) {
        commands.performPrefixedCommand(new CommandSourceStack(who, level), line);
    }

    private Component last() {
        // Throws when no message has arrived yet, so call it only after a command that replies.
        return messages.get(messages.size() - 1);
    }

    private List<String> lore() {
        // An item without lore reads as an empty list, not null.
        return item.getOrDefault(DataComponents.LORE, ItemLore.EMPTY).lines().stream()
                .map(Component::getString).collect(Collectors.toList());
    }

    private static MutableComponent part(String text, Style style) {
        return Component.literal(text).setStyle(style);
    }

    @Test
    void everyCommandExistsEvenAfterTheTreeIsBuiltAgainAndAnswersAnEmptyHand() {
        // This registers every command a second time; the dispatcher replaces a literal of the
        // same name, so each line below must still get exactly one reply.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        List<Component> heard = new ArrayList<>();
        // An air stack counts as nothing in hand, so every command has to stop with no_item.
        ServerPlayer emptyHanded = new ServerPlayer(UUID.randomUUID(), new ItemStack("air"), heard::add);
        List<String> lines = List.of("/rename x", "/clearname", "/gradient &c &9 x", "/addloreline x",
                "/setloreline 1 x", "/insertloreline 1 x", "/removeloreline 1", "/removelore confirm",
                "/additalic name", "/removeitalic lore", "/glow", "/removeglow", "/lockitem", "/unlockitem");
        for (String line : lines) {
            run(emptyHanded, 2, line);
        }
        // One reply per line shows that no command stayed silent or answered twice.
        assertEquals(lines.size(), heard.size());
        heard.forEach(message -> assertEquals(Component.translatable("itemchanger.error.no_item"), message));
    }

    @Test
    void renameParsesCodesAndClearnameRestoresTheDefaultName() {
        run("/rename &cHi &lX");
        // &c makes "Hi " red, and &l then adds bold while keeping the red for "X".
        MutableComponent name = Component.empty().append(part("Hi ", RED)).append(part("X", RED.withBold(true)));
        assertEquals(name, item.get(DataComponents.CUSTOM_NAME));
        assertEquals(Component.translatable("itemchanger.success.renamed").append(name), last());

        run("/clearname");
        assertNull(item.get(DataComponents.CUSTOM_NAME));
        // With the custom name gone, the hover name falls back to the item's translation key.
        assertEquals(Component.translatable("item.minecraft.diamond_sword"), item.getHoverName());
    }

    @Test
    void gradientColoursEachCharacterAlongTheLine() {
        // Each character takes the colour at i/(n-1) of the way; for three characters the middle
        // red is 255 / 2, rounded down to 127 (0x7F).
        run("/gradient &#000000 &#FF0000 abc");
        assertEquals(Component.literal("")
                .append(part("a", Style.EMPTY.withColor(TextColor.fromRgb(0x000000))))
                .append(part("b", Style.EMPTY.withColor(TextColor.fromRgb(0x7F0000))))
                .append(part("c", Style.EMPTY.withColor(TextColor.fromRgb(0xFF0000)))),
                item.get(DataComponents.CUSTOM_NAME));
        assertEquals(Component.translatable("itemchanger.success.gradient_applied"), last());
    }

    @Test
    void loreLinesAreAddedSetInsertedRemovedAndCleared() {
        run("/addloreline one");
        run("/addloreline two");
        // Lore positions are 1-based, so 1 replaces the first line.
        run("/setloreline 1 first");
        assertEquals(List.of("first", "two"), lore());
        // Inserting at 2 puts the new line before the current second line.
        run("/insertloreline 2 middle");
        assertEquals(List.of("first", "middle", "two"), lore());
        run("/removeloreline 1");
        assertEquals(List.of("middle", "two"), lore());
        // The reply quotes the removed line, parsed as formatted text.
        assertEquals(Component.translatable("itemchanger.success.lore_removed").append(Utils.parseFormattedText("first")), last());
        run("/removelore confirm");
        // Clearing removes the LORE component itself rather than leaving an empty list.
        assertNull(item.get(DataComponents.LORE));
    }

    @Test
    void italicIsSetOnTheNameOrClearedOnEachLoreLineAndTargetsAreSuggested() throws Exception {
        run("/rename Sword");
        run("/additalic name");
        // The italic flag sits on an empty parent component that wraps the unchanged name.
        assertEquals(Component.empty().setStyle(Style.EMPTY.withItalic(true)).append(Component.literal("Sword")),
                item.get(DataComponents.CUSTOM_NAME));

        run("/addloreline a");
        run("/addloreline b");
        run("/removeitalic lore");
        assertEquals(Component.translatable("itemchanger.success.removeitalic"), last());
        for (Component line : item.get(DataComponents.LORE).lines()) {
            // Each lore line gets its own parent with italic set to false, around the line's plain
            // text.
            assertEquals(Component.empty().setStyle(Style.EMPTY.withItalic(false)).append(Component.literal(line.getString())), line);
        }

        // The trailing space makes the typed word empty, so every italic target is offered, in
        // this order.
        assertEquals(List.of("name", "lore"), commands.getDispatcher()
                .getCompletionSuggestions("additalic ", new CommandSourceStack(player, 2)).getList());
    }

    @Test
    void glowSetsAndRemovesTheGlintOverride() {
        run("/glow");
        // Glow is the glint override set to true; removeglow deletes the component instead of
        // setting it to false.
        assertEquals(true, item.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        run("/removeglow");
        assertNull(item.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertEquals(Component.translatable("itemchanger.success.glow_removed"), last());
    }

    @Test
    void aLockedItemRefusesOtherPlayersUntilItsOwnerUnlocksIt() {
        run("/lockitem");
        // The lock is stored as the locker's UUID string under this key in the item's custom data.
        assertEquals(player.getUUID().toString(),
                item.get(DataComponents.CUSTOM_DATA).copyTag().getString("itemrename.locker"));

        List<Component> heard = new ArrayList<>();
        ServerPlayer other = new ServerPlayer(UUID.randomUUID(), item, heard::add);
        run(other, 2, "/rename Stolen");
        run(other, 2, "/unlockitem");
        // The other player is refused twice: rename hits the lock, and unlock needs the owner or
        // an admin.
        assertEquals(List.of(Component.translatable("itemchanger.error.locked"),
                Component.translatable("itemchanger.error.not_owner_or_admin")), heard);
        assertNull(item.get(DataComponents.CUSTOM_NAME));

        run("/unlockitem");
        assertEquals(Component.translatable("itemchanger.success.unlocked"), last());
        assertFalse(item.get(DataComponents.CUSTOM_DATA).copyTag().contains("itemrename.locker"));
    }

    @Test
    void everyMessageKeyTheCodeUsesReadsAsEnglish() throws Exception {
        Set<String> used = new HashSet<>();
        // Collects each quoted key beginning with itemchanger. from the main sources.
        Pattern key = Pattern.compile("\"(itemchanger\\.[a-z_.]+)\"");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                key.matcher(Files.readString(file)).results().forEach(match -> used.add(match.group(1)));
            }
        }
        Map<String, String> english = new Gson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("/assets/itemchanger/lang/en_us.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {});
        // There must be 33 distinct keys; the equality below then means every used key is
        // translated and the file holds no unused key.
        assertEquals(33, used.size());
        assertEquals(used, english.keySet());
        // No text may be blank or a raw key, which would show the key itself in game.
        english.forEach((name, text) -> assertFalse(text.isBlank() || text.startsWith("itemchanger."), name));
        // Checks that the count argument is filled into the English text: 3 goes in, "3 lines"
        // comes out.
        assertEquals("Invalid line number: the lore has 3 lines.",
                Component.translatable("itemchanger.error.lore_index_invalid", 3).getString());
    }

    @Test
    void formattedTextKeepsFlagsAcrossColoursResetsAndReadsHex() {
        // Bold from &l carries across the §c colour to B, and &r resets C. Lowercase hex &#00ff00
        // colours the rest, where the uppercase &E stays as text with its & shown as §.
        assertEquals(Component.empty()
                .append(part("A", Style.EMPTY.withBold(true)))
                .append(part("B", Style.EMPTY.withBold(true).withColor(TextColor.fromLegacyFormat(ChatFormatting.RED))))
                .append(part("C", Style.EMPTY))
                .append(part("D§Ex", Style.EMPTY.withColor(TextColor.fromRgb(0x00FF00)))),
                Utils.parseFormattedText("&lA§cB&rC&#00ff00D&Ex"));
        assertEquals(Component.empty().append(Component.literal("plain")), Utils.parseFormattedText("plain"));
    }

    @Test
    void colourArgumentsReadHexAndEitherCaseAndElseWhite() {
        assertEquals(0xFF8800, Utils.parseColorCode("&#FF8800"));
        assertEquals(0x55FF55, Utils.parseColorCode("&a"));
        assertEquals(0x55FF55, Utils.parseColorCode("&A"));
        // Bad hex digits, an unknown letter, a colour name and a short hex all fall back to white.
        for (String unknown : List.of("&#GG0000", "&z", "red", "&#FF88")) {
            assertEquals(0xFFFFFF, Utils.parseColorCode(unknown), unknown);
        }
    }

    @Test
    void aOneCharacterGradientTakesTheEndColourAndTooFewPartsGiveUsage() {
        run("/gradient &c &9 X");
        // A single character gets the end colour &9, which is BLUE 0x5555FF.
        assertEquals(Component.literal("").append(part("X", Style.EMPTY.withColor(TextColor.fromRgb(0x5555FF)))),
                item.get(DataComponents.CUSTOM_NAME));
        // With no text after the two colours, gradient replies with its usage.
        run("/gradient &c &9");
        assertEquals(Component.translatable("itemchanger.error.gradient_usage"), last());
    }

    @Test
    void lorePositionsOutsideTheLinesAreRefusedWithTheirBounds() {
        run("/addloreline a");
        run("/addloreline b");
        run("/setloreline 2 B");
        assertEquals(List.of("a", "B"), lore());
        run("/setloreline 3 x");
        // With two lines, position 3 is outside for both set and remove, and the bound reported is
        // the line count.
        assertEquals(Component.translatable("itemchanger.error.lore_index_invalid", 2), last());
        run("/removeloreline 3");
        assertEquals(Component.translatable("itemchanger.error.lore_index_invalid", 2), last());
        run("/insertloreline 4 x");
        // Inserting may go one past the end, so its bound is 3 and position 4 is refused.
        assertEquals(Component.translatable("itemchanger.error.lore_insert_index_invalid", 3), last());
        // Position 0 leaves the lore unchanged.
        run("/setloreline 0 x");
        assertEquals(List.of("a", "B"), lore());
        // Inserting at the line count plus one appends at the end.
        run("/insertloreline 3 c");
        assertEquals(List.of("a", "B", "c"), lore());
    }

    @Test
    void italicRefusesUnknownTargetsAndReportsNoChange() {
        run("/additalic hat");
        assertEquals(Component.translatable("itemchanger.error.invalid_target"), last());
        // There is no lore yet, so removing italic from it changes nothing.
        run("/removeitalic lore");
        assertEquals(Component.translatable("itemchanger.error.no_change"), last());
        // Removing italic from the name succeeds once; the repeat finds nothing left to change.
        run("/removeitalic name");
        assertEquals(Component.translatable("itemchanger.success.removeitalic"), last());
        run("/removeitalic name");
        assertEquals(Component.translatable("itemchanger.error.no_change"), last());
    }

    @Test
    void lockingTwiceUnlockingAnOpenItemAndAnAdminOverride() {
        run("/unlockitem");
        // Unlocking an item that was never locked is answered as info, not as an error.
        assertEquals(Component.translatable("itemchanger.info.not_locked"), last());
        run("/lockitem");
        run("/lockitem");
        assertEquals(Component.translatable("itemchanger.error.already_locked"), last());

        ServerPlayer admin = new ServerPlayer(UUID.randomUUID(), item, message -> { });
        // A level 4 source renames and unlocks a locked item without owning the lock.
        run(admin, 4, "/rename Admin");
        assertEquals("Admin", item.getHoverName().getString());
        run(admin, 4, "/unlockitem");
        assertFalse(item.get(DataComponents.CUSTOM_DATA).copyTag().contains("itemrename.locker"));
    }

    @Test
    void lowLevelSourcesDoNotSeeTheCommandsAndBareCommandsPrintUsage() {
        // At level 1 the commands are hidden, so the dispatcher answers as for an unknown command
        // and nothing changes.
        run(player, 1, "/glow");
        assertTrue(last().getString().startsWith("Unknown command"));
        assertNull(item.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));

        for (String command : List.of("rename", "gradient", "addloreline", "setloreline", "insertloreline",
                "removeloreline", "removelore", "additalic", "removeitalic")) {
            // A command typed without arguments runs the literal's own handler, which sends that
            // command's usage key.
            run("/" + command);
            assertEquals(Component.translatable("itemchanger.usage." + command), last());
        }
    }
}
