/*
 * SKU list from an invoice reply; skuItems stays null until set, and FeedbackForm iterates it.
 */
package com.melmemex.software.pepsico_vb.models;

import java.util.ArrayList;

import base.SkuItem;

public class FeedbackRequest {
    private ArrayList<SkuItem> skuItems;

    public ArrayList<SkuItem> getSkuItems() { return skuItems; }
    public void setSkuItems(ArrayList<SkuItem> skuItems) { this.skuItems = skuItems; }
}
