/*
 * One order of the union SDK, as the channel bills it.
 */
package com.dratalix.union.open.bean;

/**
 * Order handed from SQUnionSdk.pay to the channel's pay; only the order id, price, product id and
 * product name can be read back from this class.
 */
public class PayInfo {
    /**
     * The order id is what AbsChannelSdk.pay logs.
     */
    private String orderID;
    private int buyNum;
    private String extension;
    /**
     * An int with no unit fixed by this class.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as given; nothing here checks its form.
     */
    private String payNotifyUrl;

    public String getOrderID() { return orderID; }

    public void setOrderID(String orderID) { this.orderID = orderID; }

    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }

    public void setExtension(String extension) { this.extension = extension; }

    public int getPrice() { return price; }

    public void setPrice(int price) { this.price = price; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public String getProductName() { return productName; }

    public void setProductName(String productName) { this.productName = productName; }

    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

    public void setPayNotifyUrl(String payNotifyUrl) { this.payNotifyUrl = payNotifyUrl; }
}
