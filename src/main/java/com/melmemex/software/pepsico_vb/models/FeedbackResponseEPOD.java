/*
 * A saved feedback line of a delivered order: SKU name, quantity and fault reason. It is
 * Serializable, so it can travel inside an order in an intent extra. FeedbackForm's read-only view
 * prints its getters.
 */
package com.melmemex.software.pepsico_vb.models;

import java.io.Serializable;

public class FeedbackResponseEPOD implements Serializable {
    private String skuItem;
    private String skuQty;
    private String faultReason;

    public String getSkuItem() { return skuItem; }
    public void setSkuItem(String skuItem) { this.skuItem = skuItem; }
    public String getSkuQty() { return skuQty; }
    public void setSkuQty(String skuQty) { this.skuQty = skuQty; }
    public String getFaultReason() { return faultReason; }
    public void setFaultReason(String faultReason) { this.faultReason = faultReason; }
}
