/*
 * Declares no fields or methods, and instances hold no state.
 */
package menus;

public class ActionMenu {
}
