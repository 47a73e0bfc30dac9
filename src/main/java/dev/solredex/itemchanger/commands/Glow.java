/*
 * Registers two commands that switch the enchantment glint of the player's main-hand item on or
 * off. Each handler needs a player source and rejects an empty hand, then a stack that
 * Utils.canEditItem refuses. Only after both checks does it write or remove the glint override
 * component. It reports the outcome with translatable messages and returns 1 on success and 0 on
 * refusal.
 */
package dev.solredex.itemchanger.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.solredex.itemchanger.Utils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Glow {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Both commands need permission level 2 and take no arguments.
		dispatcher.register(Commands.literal("glow")
				.requires(source -> source.hasPermission(2))
				.executes(Glow::addGlow)
		);

		dispatcher.register(Commands.literal("removeglow")
				.requires(source -> source.hasPermission(2))
				.executes(Glow::removeGlow)
		);
	}

	private static int addGlow(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		// getPlayerOrException throws a CommandSyntaxException for sources that are not players,
		// so these commands cannot run from the console.
		ServerPlayer player = context.getSource().getPlayerOrException();
		ItemStack itemStack = player.getMainHandItem();

		if (itemStack.isEmpty()) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
			return 0;
		}
		if (!Utils.canEditItem(context.getSource(), itemStack)) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
			return 0;
		}

		// Setting the override to true makes the item glint even when it has no enchantments.
		itemStack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

		context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.glow_applied"), false);
		return 1;
	}

	private static int removeGlow(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ItemStack itemStack = context.getSource().getPlayerOrException().getMainHandItem();

		if (itemStack.isEmpty()) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.no_item"));
			return 0;
		}
		if (!Utils.canEditItem(context.getSource(), itemStack)) {
			context.getSource().sendSystemMessage(Component.translatable("itemchanger.error.locked"));
			return 0;
		}

		// Removing the component, rather than setting it to false, returns the item to its default
		// glint, so an enchanted item keeps glowing.
		itemStack.remove(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);

		context.getSource().sendSuccess(() -> Component.translatable("itemchanger.success.glow_removed"), false);
		return 1;
	}
}
