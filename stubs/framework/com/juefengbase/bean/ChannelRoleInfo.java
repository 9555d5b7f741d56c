/*
 * Stand-in for the game's channel framework (com.juefengbase), which no registry serves:
 * the role that the game hands a channel to sync.
 */
package com.juefengbase.bean;

public class ChannelRoleInfo {
    private String roleId;
    private String roleName;
    private String level;
    private String serviceId;
    private String serviceName;

    public ChannelRoleInfo(String roleId, String roleName, String level, String serviceId, String serviceName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = level;
        this.serviceId = serviceId;
        this.serviceName = serviceName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getLevel() {
        return level;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }
}
