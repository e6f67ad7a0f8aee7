/*
 * Holds a role's details as strings that the game sets and the SDK passes unchanged through the
 * services to the platform for role, level, exit, logout and pay reports.
 */
package com.dralato.release.model;

/**
 * The game's role, as the game reports it for pay and role reports.
 */
public class GameInfo {
    /**
     * Every field stays null until set; nothing here checks, parses or defaults them, so levels,
     * times and power are whatever text the game gives.
     */
    private String roleId;
    private String roleLevel;
    private String roleName;
    private String zoneId;
    private String serverId;
    private String zoneName;
    private String vipLevel;
    private String rolePower;
    private String balance;
    /**
     * createTime has the only getter, so it is the one value that outside code can read back from
     * this object.
     */
    private String createTime;
    private String levelChangeTime;
    private String partyName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLevelChangeTime(String levelChangeTime) {
        this.levelChangeTime = levelChangeTime;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
