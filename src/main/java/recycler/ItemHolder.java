/*
 * Carries no state, so its instances count only by identity.
 */
package recycler;

public class ItemHolder {
}
