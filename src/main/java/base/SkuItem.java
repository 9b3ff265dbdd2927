/*
 * Immutable, serializable record of one SKU's name, quantity and code; FeedbackForm matches on
 * name to find the code.
 */
package base;

import java.io.Serializable;

public final class SkuItem implements Serializable {
    public final String name;
    public final String quantity;
    public final String code;

    public SkuItem(String name, String quantity, String code) {
        this.name = name;
        this.quantity = quantity;
        this.code = code;
    }
}
