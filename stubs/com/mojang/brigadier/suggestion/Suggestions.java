// Stand-in for Mojang's Brigadier command library, which no registry here serves.
package com.mojang.brigadier.suggestion;

import java.util.List;

/** The values offered for the word being typed. */
public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
