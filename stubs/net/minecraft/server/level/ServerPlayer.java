// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.server.level;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** A player with an id and the item in the main hand; chat goes to the given reader. */
public class ServerPlayer {
    private final UUID uuid;
    private final ItemStack mainHandItem;
    private final Consumer<Component> chat;

    public ServerPlayer(UUID uuid, ItemStack mainHandItem, Consumer<Component> chat) {
        this.uuid = uuid;
        // Fixed for good; the game's hand can change.
        this.mainHandItem = mainHandItem;
        this.chat = chat;
    }

    public UUID getUUID() {
        return uuid;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void sendSystemMessage(Component message) {
        chat.accept(message);
    }
}
