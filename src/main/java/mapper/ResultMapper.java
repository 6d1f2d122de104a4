/*
 * Untyped one-argument function; StreamUtil.transform applies it to each element.
 */
package mapper;

// Maps one value to another.
public interface ResultMapper {
    Object apply(Object input);
}
