/*
 * Gives level-2 command users five commands that edit the lore lines on the item held in their
 * main hand. Run without arguments, each command prints its usage text through Utils.sendUsage.
 * Every handler first checks that the hand is not empty and that Utils.canEditItem allows the
 * edit. It then copies the current lore lines into an ArrayList, changes that list, and writes it
 * back as a new ItemLore. User-facing line numbers start at 1 and are turned into list indexes by
 * subtracting 1, and any new text is parsed with Utils.parseFormattedText.
 */
package dev.solredex.itemchanger.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.solredex.itemchanger.Utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public class Lore {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        
        // greedyString takes the rest of the input, spaces included, so the text argument has to
        // come last in every command here.
        dispatcher.register(Commands.literal("addloreline")
            .requires(source -> source.hasPermission(2))
            .executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.addloreline"))
            .then(Commands.argument("text", StringArgumentType.greedyString())
                .executes(ctx -> addLoreLine(ctx, StringArgumentType.getString(ctx, "text")))));

        // Bare "removelore" only shows its usage text, so clearing all lore requires the extra
        // literal "confirm".
        dispatcher.register(Commands.literal("removelore")
            .requires(source -> source.hasPermission(2))
            .executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.removelore"))
            .then(Commands.literal("confirm")
                .executes(Lore::removeLore)));

        // integer(1) rejects 0 and negative numbers while the command is parsed, so the handlers
        // only ever receive a line number of at least 1.
        dispatcher.register(Commands.literal("setloreline")
            .requires(source -> source.hasPermission(2))
            .executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.setloreline"))
            .then(Commands.argument("lineNumber", IntegerArgumentType.integer(1))
                .then(Commands.argument("text", StringArgumentType.greedyString())
                    .executes(ctx -> setLoreLine(ctx, IntegerArgumentType.getInteger(ctx, "lineNumber"), StringArgumentType.getString(ctx, "text"))))));

        dispatcher.register(Commands.literal("removeloreline")
            .requires(source -> source.hasPermission(2))
            .executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.removeloreline"))
            .then(Commands.argument("lineNumber", IntegerArgumentType.integer(1))
                .executes(ctx -> removeLoreLine(ctx, IntegerArgumentType.getInteger(ctx, "lineNumber")))));

        dispatcher.register(Commands.literal("insertloreline")
            .requires(source -> source.hasPermission(2))
            .executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.insertloreline"))
            .then(Commands.argument("beforeLineNumber", IntegerArgumentType.integer(1))
                .then(Commands.argument("text", StringArgumentType.greedyString())
                    .executes(ctx -> insertLoreLine(ctx, IntegerArgumentType.getInteger(ctx, "beforeLineNumber"), StringArgumentType.getString(ctx, "text"))))));
    }

    private static int addLoreLine(CommandContext<CommandSourceStack> context, String loreText) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // --- COMPROBAR PERMISOS DE EDICIÓN ---
        if (!Utils.canEditItem(context.getSource(), itemStack)) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
            return 0;
        }

        // An item with no lore yields ItemLore.EMPTY. Its lines are copied into an ArrayList so
        // they can be edited, and the stack only changes when the set call stores the new
        // ItemLore.
        ItemLore currentLore = itemStack.getOrDefault(DataComponents.LORE, ItemLore.EMPTY);
        List<Component> loreList = new ArrayList<>(currentLore.lines());
        MutableComponent newLoreComponent = Utils.parseFormattedText(loreText);
        loreList.add(newLoreComponent);
        
        itemStack.set(DataComponents.LORE, new ItemLore(loreList));
        
        // The parsed component is appended to the success message, so the user sees the line with
        // its formatting applied.
        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.lore_added").append(newLoreComponent), false);
        return 1;
    }
    
    /**
     * Replaces an existing line, so valid numbers run from 1 to the current line count.
     */
    private static int setLoreLine(CommandContext<CommandSourceStack> context, int lineNumber, String text) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // --- COMPROBAR PERMISOS DE EDICIÓN ---
        if (!Utils.canEditItem(context.getSource(), itemStack)) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
            return 0;
        }

        ItemLore currentLore = itemStack.getOrDefault(DataComponents.LORE, ItemLore.EMPTY);
        List<Component> loreList = new ArrayList<>(currentLore.lines());

        int index = lineNumber - 1;
        // With three lines, lineNumber 4 gives index 3, which is not less than 3, so it is
        // rejected and the message receives 3. On an item with no lore, every number is rejected.
        if (index < 0 || index >= loreList.size()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.lore_index_invalid", loreList.size()));
            return 0;
        }

        MutableComponent newLoreComponent = Utils.parseFormattedText(text);
        loreList.set(index, newLoreComponent);
        
        itemStack.set(DataComponents.LORE, new ItemLore(loreList));

        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.lore_set", lineNumber).append(newLoreComponent), false);
        return 1;
    }

    /**
     * Deletes one line, and the lines after it move up by one.
     */
    private static int removeLoreLine(CommandContext<CommandSourceStack> context, int lineNumber) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // --- COMPROBAR PERMISOS DE EDICIÓN ---
        if (!Utils.canEditItem(context.getSource(), itemStack)) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
            return 0;
        }

        ItemLore currentLore = itemStack.getOrDefault(DataComponents.LORE, ItemLore.EMPTY);
        List<Component> loreList = new ArrayList<>(currentLore.lines());

        int index = lineNumber - 1;
        if (index < 0 || index >= loreList.size()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.lore_index_invalid", loreList.size()));
            return 0;
        }

        Component removed = loreList.remove(index);
        itemStack.set(DataComponents.LORE, new ItemLore(loreList));

        // The removed component is echoed so the user can see which text was deleted.
        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.lore_removed").append(removed), false);
        return 1;
    }

    /**
     * Removes the whole lore component instead of setting an empty list, and it reports success
     * whether or not the item had any lore.
     */
    private static int removeLore(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // --- COMPROBAR PERMISOS DE EDICIÓN ---
        if (!Utils.canEditItem(context.getSource(), itemStack)) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
            return 0;
        }
        
        // Because the lore component is removed outright, no line numbers are checked here.
        itemStack.remove(DataComponents.LORE);
        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.lore_cleared"), false);
        return 1;
    }

    /**
     * Inserts the new text before the given line number; a number one past the last line appends
     * the text at the end.
     */
    private static int insertLoreLine(CommandContext<CommandSourceStack> context, int beforeLineNumber, String text) throws CommandSyntaxException {
        ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();
        if (itemStack.isEmpty()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
            return 0;
        }

        // --- COMPROBAR PERMISOS DE EDICIÓN ---
        if (!Utils.canEditItem(context.getSource(), itemStack)) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
            return 0;
        }

        ItemLore currentLore = itemStack.getOrDefault(DataComponents.LORE, ItemLore.EMPTY);
        List<Component> loreList = new ArrayList<>(currentLore.lines());

        int index = beforeLineNumber - 1;
        // The upper bound is inclusive, because List.add accepts an index equal to the size. With
        // two lines, beforeLineNumber 3 gives index 2, which appends the text. Number 4 is
        // rejected, and the message reports 3 as the highest allowed value.
        if (index < 0 || index > loreList.size()) {
            context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.lore_insert_index_invalid", loreList.size() + 1));
            return 0;
        }

        MutableComponent newLoreComponent = Utils.parseFormattedText(text);
        // add(index, …) shifts the line at that index and every later line down by one.
        loreList.add(index, newLoreComponent);

        itemStack.set(DataComponents.LORE, new ItemLore(loreList));
        context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.lore_inserted").append(newLoreComponent), false);
        return 1;
    }
}
