/*
 * Two Optional factories: of throws on null through Optional.of, while wrap turns null into an
 * empty Optional.
 */
package collect;

import java.util.Optional;

// Wraps values in an Optional.
public final class OptionalWrapper {
    public static <T> Optional<T> of(T value) {
        return Optional.of(value);
    }

    public static <T> Optional<T> wrap(T value) {
        return Optional.ofNullable(value);
    }
}
