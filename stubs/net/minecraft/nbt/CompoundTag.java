// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named data entries; only string entries are held here. */
public class CompoundTag {
    private final Map<String, String> entries = new LinkedHashMap<>();

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    /** The entry's value, or an empty string when it is missing. */
    public String getString(String key) {
        return entries.getOrDefault(key, "");
    }

    public void putString(String key, String value) {
        entries.put(key, value);
    }

    public void remove(String key) {
        entries.remove(key);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.entries.putAll(entries);
        return copy;
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
