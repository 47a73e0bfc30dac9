/*
 * Registers additalic and removeitalic, which set the italic flag on the held item's name or on
 * every lore line. Each handler needs a player, a non-empty main hand and approval from
 * Utils.canEditItem. It then picks the target by a case-insensitive match on "name" or "lore". New
 * components are built from copies and compared with the old ones by equals. The item is written,
 * and success reported, only when a component really differs; otherwise the no-change message is
 * sent and 0 is returned.
 */
package dev.solredex.itemchanger.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.solredex.itemchanger.Utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public class Italic {

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("removeitalic")
				.requires(source -> source.hasPermission(2))
				.executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.removeitalic"))
				.then(Commands.argument("target", StringArgumentType.word())
						.suggests((ctx, builder) -> SharedSuggestionProvider.suggest(List.of("name", "lore"), builder))
						.executes(ctx -> executeRemoveItalic(ctx, StringArgumentType.getString(ctx, "target")))
				)
		);

		dispatcher.register(Commands.literal("additalic")
				.requires(source -> source.hasPermission(2))
				.executes(ctx -> Utils.sendUsage(ctx, "itemchanger.usage.additalic"))
				.then(Commands.argument("target", StringArgumentType.word())
						.suggests((ctx, builder) -> SharedSuggestionProvider.suggest(List.of("name", "lore"), builder))
						.executes(ctx -> executeAddItalic(ctx, StringArgumentType.getString(ctx, "target")))
				)
		);
	}

	private static int executeRemoveItalic(CommandContext<CommandSourceStack> context, String target) throws CommandSyntaxException {
		ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();

		if (itemStack.isEmpty()) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
			return 0;
		}
		if (!Utils.canEditItem(context.getSource(), itemStack)) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
			return 0;
		}

		// Stays false when the target has nothing to change, for example an item without lore,
		// which leads to the no-change reply.
		boolean success = false;

		if (target.equalsIgnoreCase("name")) {
			// With no custom name the hover name is used, so changing a plain item stores its
			// default name as a new custom name.
			MutableComponent displayName = (MutableComponent) itemStack.get(DataComponents.CUSTOM_NAME);
			if (displayName == null) {
				displayName = (MutableComponent) itemStack.getHoverName();
			}

			MutableComponent newName = removeItalicFromComponent(displayName);
			// An explicit italic false is a different style from an unset one, so the first run on
			// a name with no italic setting still counts as a change.
			if (!displayName.equals(newName)) {
				itemStack.set(DataComponents.CUSTOM_NAME, newName);
				success = true;
			}

		} else if (target.equalsIgnoreCase("lore")) {
			ItemLore lore = itemStack.get(DataComponents.LORE);
			if (lore != null) {
				List<Component> oldLoreList = lore.lines();
				// Rebuilds the lore in the same order so lines stay in place. Only the top-level
				// style of each line is changed.
				List<Component> newLoreList = new ArrayList<>();
				boolean changed = false;

				for (Component component : oldLoreList) {
					MutableComponent newComp = removeItalicFromComponent((MutableComponent) component);
					if (!component.equals(newComp)) {
						changed = true;
					}
					newLoreList.add(newComp);
				}

				// The lore component is replaced only when at least one line differs, which keeps
				// the no-change reply accurate.
				if (changed) {
					itemStack.set(DataComponents.LORE, new ItemLore(newLoreList));
					success = true;
				}
			}
		} else {
			// The target is checked only after the hand and lock checks, so an empty hand is
			// reported before an invalid target.
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.invalid_target"));
			return 0;
		}
		if (success) {
			context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.removeitalic"), false);
			return 1;
		} else {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_change"));
			return 0;
		}
	}

	private static int executeAddItalic(CommandContext<CommandSourceStack> context, String target) throws CommandSyntaxException {
		ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();

		if (itemStack.isEmpty()) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
			return 0;
		}
		if (!Utils.canEditItem(context.getSource(), itemStack)) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
			return 0;
		}

		boolean success = false;

		if (target.equalsIgnoreCase("name")) {
			// A name that is already explicitly italic compares equal after the change and gets
			// the no-change reply.
			MutableComponent displayName = (MutableComponent) itemStack.get(DataComponents.CUSTOM_NAME);
			if (displayName == null) {
				displayName = (MutableComponent) itemStack.getHoverName();
			}

			MutableComponent newName = addItalicToComponent(displayName);
			if (!displayName.equals(newName)) {
				itemStack.set(DataComponents.CUSTOM_NAME, newName);
				success = true;
			}

		} else if (target.equalsIgnoreCase("lore")) {
			ItemLore lore = itemStack.get(DataComponents.LORE);
			if (lore != null) {
				List<Component> oldLoreList = lore.lines();
				List<Component> newLoreList = new ArrayList<>();
				boolean changed = false;

				for (Component component : oldLoreList) {
					MutableComponent newComp = addItalicToComponent((MutableComponent) component);
					if (!component.equals(newComp)) {
						changed = true;
					}
					newLoreList.add(newComp);
				}

				if (changed) {
					itemStack.set(DataComponents.LORE, new ItemLore(newLoreList));
					success = true;
				}
			}
		} else {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.invalid_target"));
			return 0;
		}
		if (success) {
			context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.additalic"), false);
			return 1;
		} else {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_change"));
			return 0;
		}
	}

	/**
	 * withStyle changes the component it is called on. Copying first leaves the stored component
	 * untouched, so the callers' equals check compares old against new.
	 */
	private static MutableComponent addItalicToComponent(MutableComponent component) {
		return component.copy().withStyle(style -> style.withItalic(true));
	}

	/**
	 * Sets italic to an explicit false rather than clearing it, which overrides the italic that
	 * custom names show by default.
	 */
	private static MutableComponent removeItalicFromComponent(MutableComponent component) {
		return component.copy().withStyle(style -> style.withItalic(false));
	}
}
