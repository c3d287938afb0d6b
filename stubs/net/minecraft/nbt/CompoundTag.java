// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public boolean contains(String key) { return tags.containsKey(key); }
    /**
     * Minecraft accepts any numeric tag; here only putBoolean's.
     */
    public Optional<Boolean> getBoolean(String key) { return tags.get(key) instanceof Boolean b ? Optional.of(b) : Optional.empty(); }
}
