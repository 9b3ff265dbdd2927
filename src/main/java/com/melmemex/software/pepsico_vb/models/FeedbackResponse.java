/*
 * One feedback line to upload: SKU name, code, quantity and fault reason. It has only setters; its
 * values leave through Gson serializing the fields.
 */
package com.melmemex.software.pepsico_vb.models;

public class FeedbackResponse {
    private String skuItem;
    private String skuCode;
    private String skuQty;
    private String faultReason;

    public void setSkuItem(String skuItem) { this.skuItem = skuItem; }
    public void setSkuCode(String skuCode) { this.skuCode = skuCode; }
    public void setSkuQty(String skuQty) { this.skuQty = skuQty; }
    public void setFaultReason(String faultReason) { this.faultReason = faultReason; }
}
