/*
 * Adds no members to callbacks.ActionListener; it only gives that type a name in this package.
 */
package listeners;

public interface ActionListener extends callbacks.ActionListener {
}
