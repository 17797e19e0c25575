/*
 * Unchecked, so creation failures reach callers without throws clauses; only the cause is passed
 * on.
 */
package app.registry;

/** Thrown when ComponentRegistry fails to create a component; the cause tells why. */
public final class ComponentException extends RuntimeException {
    public ComponentException(Throwable cause) {
        super(cause);
    }
}
