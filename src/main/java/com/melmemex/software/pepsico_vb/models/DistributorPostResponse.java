/*
 * Top-level feedback upload body. It wraps DistributorData, the feedback list, the signature and a
 * challan. Gson serializes its private fields under their names and leaves null ones out by
 * default.
 */
package com.melmemex.software.pepsico_vb.models;

import java.util.List;

public class DistributorPostResponse {
    private final DistributorData data;
    private final List<FeedbackResponse> feedback;
    private final String signature;
    private final String challan;

    public DistributorPostResponse(DistributorData data, List<FeedbackResponse> feedback, String signature, String challan) {
        this.data = data;
        this.feedback = feedback;
        this.signature = signature;
        this.challan = challan;
    }
}
