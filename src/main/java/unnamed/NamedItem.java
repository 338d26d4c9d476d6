/*
 * Declares one accessor, getName, for the types that expose a name.
 */
package unnamed;

/**
 * An item shown by its name, such as a genre.
 */
public interface NamedItem {
   String getName();
}
