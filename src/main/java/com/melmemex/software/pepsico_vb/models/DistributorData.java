/*
 * Immutable payload holding one delivery's order number, invoice, mobile, image, location and
 * remarks strings. It has no getters. FeedbackForm hands it to Gson, which reads the fields by
 * reflection, so renaming a field changes its JSON key.
 */
package com.melmemex.software.pepsico_vb.models;

public class DistributorData {
    private final String orderNo;
    private final String invoiceNo;
    private final String mobile;
    private final String image;
    private final String latitude;
    private final String longitude;
    private final String remarks;

    public DistributorData(String orderNo, String invoiceNo, String mobile, String image, String latitude, String longitude, String remarks) {
        this.orderNo = orderNo;
        this.invoiceNo = invoiceNo;
        this.mobile = mobile;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
        this.remarks = remarks;
    }
}
