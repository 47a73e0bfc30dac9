// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.core.component;

/** The key of one kind of data an item stack carries. */
public record DataComponentType<T>(String name) {
    @Override
    public String toString() {
        return name;
    }
}
