// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

/** An item, named by its id ("air" is an empty hand), with its data components. */
public class ItemStack {
    private final String item;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(String item) {
        this.item = item;
    }

    public boolean isEmpty() {
        return item.equals("air");
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    public void remove(DataComponentType<?> type) {
        components.remove(type);
    }

    /** The custom name, else the item's own translatable name. */
    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        // Every id gets the item prefix; the game names block items by their block's key.
        return name != null ? name : Component.translatable("item.minecraft." + item);
    }

    @Override
    public String toString() {
        return item + " " + components;
    }
}
