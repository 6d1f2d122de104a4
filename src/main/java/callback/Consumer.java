/*
 * Untyped callback: accept receives any object and returns nothing.
 */
package callback;

// Takes a value and returns nothing.
public interface Consumer {
    void accept(Object input);
}
