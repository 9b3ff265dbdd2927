/*
 * Empty holder for an item's layout info, stored pre-layout or post-layout.
 */
package viewcompat;

public class ItemInfo {
}
