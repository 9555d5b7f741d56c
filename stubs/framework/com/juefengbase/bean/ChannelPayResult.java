/*
 * Stand-in for the game's channel framework (com.juefengbase), which no registry serves:
 * what a channel reports on a paid order.
 */
package com.juefengbase.bean;

public class ChannelPayResult {
    private String orderId;
    private String roleId;
    private String serviceId;
    private String goodName;
    private String goodDesc;

    public String getOrderId() {
        return orderId;
    }

    public ChannelPayResult setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getRoleId() {
        return roleId;
    }

    public ChannelPayResult setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public String getServiceId() {
        return serviceId;
    }

    public ChannelPayResult setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public String getGoodName() {
        return goodName;
    }

    public ChannelPayResult setGoodName(String goodName) {
        this.goodName = goodName;
        return this;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public ChannelPayResult setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
        return this;
    }
}
