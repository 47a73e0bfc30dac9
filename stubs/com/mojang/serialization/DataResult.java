// Stand-in for Mojang's DataFixerUpper, which no registry here serves.
package com.mojang.serialization;

import java.util.Optional;

/** The outcome of reading a value: the value, or empty when it could not be read. */
public record DataResult<R>(Optional<R> result) {
}
