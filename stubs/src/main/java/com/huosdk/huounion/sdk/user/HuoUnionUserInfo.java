// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk.user;

public class HuoUnionUserInfo {
    private String event;
    private String serverId;
    private String serverName;
    private long onlineTime;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int roleVip;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVip(int roleVip) {
        this.roleVip = roleVip;
    }

    @Override
    public String toString() {
        return "event=" + event + " server=" + serverId + "/" + serverName + " role=" + roleId + "/"
                + roleName + " level=" + roleLevel + " vip=" + roleVip + " onlineTime=" + onlineTime;
    }
}
