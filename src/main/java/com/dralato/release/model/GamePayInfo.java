/*
 * Carries one purchase from the game: OrderGenerateService reads cpOrderId as the order id and
 * notifyUrl as the URL for the platform, then hands the whole object to the platform.
 */
package com.dralato.release.model;

/**
 * One purchase as the game asks for it. money is in the smallest unit (fen).
 */
public class GamePayInfo {
    private String extInfo;
    /**
     * Fen as text; in the tests 1999 reaches the channel as 19 yuan, with the remainder dropped.
     */
    private String money;
    private String notifyUrl;
    private String cpOrderId;
    /**
     * An int, unlike the other fields; it is 0 until set.
     */
    private int productCount;
    private String productId;
    private String productName;
    private String ratio;
    /**
     * Passed on as given; nothing here computes or checks it.
     */
    private String sign;

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
