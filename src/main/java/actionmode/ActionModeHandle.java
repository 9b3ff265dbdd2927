/*
 * Empty abstract type that stands for an action mode in listener and callback methods.
 */
package actionmode;

public abstract class ActionModeHandle {
}
