// Stand-in for Mojang's Brigadier command library, which no registry here serves.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

/** The source running a command and the arguments parsed from its line. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public void withArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public <V> V getArgument(String name, Class<V> type) {
        // Unknown names give null; Brigadier throws.
        return type.cast(arguments.get(name));
    }
}
