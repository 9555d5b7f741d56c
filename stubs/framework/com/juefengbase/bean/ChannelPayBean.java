/*
 * Stand-in for the game's channel framework (com.juefengbase), which no registry serves:
 * the order that the game asks a channel to pay.
 */
package com.juefengbase.bean;

public class ChannelPayBean {
    private String roleId;
    private String money;
    private String serviceId;
    private String goodName;
    private String goodDesc;
    private String cpOrderId;

    public ChannelPayBean(String roleId, String money, String serviceId, String goodName, String goodDesc, String cpOrderId) {
        this.roleId = roleId;
        this.money = money;
        this.serviceId = serviceId;
        this.goodName = goodName;
        this.goodDesc = goodDesc;
        this.cpOrderId = cpOrderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getMoney() {
        return money;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }
}
