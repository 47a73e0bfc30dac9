// Stand-in for Mojang's Brigadier command library, which no registry here serves.
package com.mojang.brigadier.exceptions;

/** A typed line that does not fit the command tree. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
