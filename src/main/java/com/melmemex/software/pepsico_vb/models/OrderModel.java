/*
 * Serializable holder for one order's details: identifiers, plant, transport, driver and invoice
 * values kept as plain strings, three boolean status flags, a list position and a list of feedback
 * entries. Callers fill and read it through the accessor pairs, with no checks or conversions.
 * Equality and hashing depend only on the order id, the order SAP number and the invoice number.
 * Two instances that differ in any other detail still count as the same order in sets and maps.
 */
package com.melmemex.software.pepsico_vb.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class OrderModel implements Serializable {
    private String orderId;
    private String date;
    private String loadSize;
    private String location;
    private String plantName;
    private String way;
    private String vehicleType;
    private String orderSapNo;
    private String gateOutDt;
    private String plantInTime;
    private String invoiceNo;
    private String invDate;
    private String epodDate;
    private String tptName;
    private String vechNo;
    private String transMobNo;
    private String driver;
    private String driverMobNo;
    private String reachDate;
    private String plantCode;
    private String partyName;
    /**
     * Starts true, so an order counts as accepted until setAcceptStatus(false) is called; the two
     * flags below start false.
     */
    private boolean acceptStatus = true;
    private boolean markOrderAsReceived;
    private boolean receivedOrder;
    /**
     * Plain int with no range check; it stays 0 until setPosition is called.
     */
    private int position;
    /**
     * Null until setFeedbackResponseEPODArrayList runs. The getter returns that same list object,
     * so changes a caller makes to it show up in this order.
     */
    private ArrayList<FeedbackResponseEPOD> feedbackResponseEPODArrayList;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getLoadSize() { return loadSize; }
    public void setLoadSize(String loadSize) { this.loadSize = loadSize; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getPlantName() { return plantName; }
    public void setPlantName(String plantName) { this.plantName = plantName; }
    public void setWay(String way) { this.way = way; }
    public String getVehicleType() { return vehicleType; }
    public void setVehicleType(String vehicleType) { this.vehicleType = vehicleType; }
    public String getOrderSapNo() { return orderSapNo; }
    public void setOrderSapNo(String orderSapNo) { this.orderSapNo = orderSapNo; }
    public String getGateOutDt() { return gateOutDt; }
    public void setGateOutDt(String gateOutDt) { this.gateOutDt = gateOutDt; }
    public String getPlantInTime() { return plantInTime; }
    public void setPlantInTime(String plantInTime) { this.plantInTime = plantInTime; }
    public String getInvoiceNo() { return invoiceNo; }
    public void setInvoiceNo(String invoiceNo) { this.invoiceNo = invoiceNo; }
    public String getInvDate() { return invDate; }
    public void setInvDate(String invDate) { this.invDate = invDate; }
    public String getEpodDate() { return epodDate; }
    public void setEpodDate(String epodDate) { this.epodDate = epodDate; }
    public String getTptName() { return tptName; }
    public void setTptName(String tptName) { this.tptName = tptName; }
    public String getVechNo() { return vechNo; }
    public void setVechNo(String vechNo) { this.vechNo = vechNo; }
    public void setTransMobNo(String transMobNo) { this.transMobNo = transMobNo; }
    public String getDriver() { return driver; }
    public void setDriver(String driver) { this.driver = driver; }
    public String getDriverMobNo() { return driverMobNo; }
    public void setDriverMobNo(String driverMobNo) { this.driverMobNo = driverMobNo; }
    public void setReachDate(String reachDate) { this.reachDate = reachDate; }
    public void setPlantCode(String plantCode) { this.plantCode = plantCode; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public boolean isAcceptStatus() { return acceptStatus; }
    public void setAcceptStatus(boolean acceptStatus) { this.acceptStatus = acceptStatus; }
    public boolean isMarkOrderAsReceived() { return markOrderAsReceived; }
    public void setMarkOrderAsReceived(boolean markOrderAsReceived) { this.markOrderAsReceived = markOrderAsReceived; }
    public boolean isReceivedOrder() { return receivedOrder; }
    public void setReceivedOrder(boolean receivedOrder) { this.receivedOrder = receivedOrder; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public ArrayList<FeedbackResponseEPOD> getFeedbackResponseEPODArrayList() { return feedbackResponseEPODArrayList; }
    public void setFeedbackResponseEPODArrayList(ArrayList<FeedbackResponseEPOD> feedbackResponseEPODArrayList) { this.feedbackResponseEPODArrayList = feedbackResponseEPODArrayList; }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and returns false; subclass instances pass and are
        // compared on the same three fields.
        if (!(o instanceof OrderModel)) return false;
        OrderModel other = (OrderModel) o;
        // Objects.equals treats two nulls as equal. Orders with orderId "A1", orderSapNo null and
        // invoiceNo "I9" on both sides are equal, while "A1" against null is not.
        return Objects.equals(orderId, other.orderId) && Objects.equals(orderSapNo, other.orderSapNo) && Objects.equals(invoiceNo, other.invoiceNo);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal orders get equal hashes. Changing
        // any of the three after the order goes into a HashSet or becomes a HashMap key leaves it
        // filed under the old hash.
        return Objects.hash(orderId, orderSapNo, invoiceNo);
    }
}
