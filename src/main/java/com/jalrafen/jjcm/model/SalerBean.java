/*
 * Adds a machine count and department number to the user fields; the only constructor sets these
 * plus avatar and nickname, and no other inherited field.
 */
package com.jalrafen.jjcm.model;

public class SalerBean extends UserBasicBean {

    private String machineCount;
    private String deptNo;

    public String getMachineCount() {
        return machineCount;
    }

    public String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(String deptNo) {
        this.deptNo = deptNo;
    }

    public void setMachineCount(String machineCount) {
        this.machineCount = machineCount;
    }

    public SalerBean(String machineCount, String deptNo, String avatar, String nickname) {
        this.machineCount = machineCount;
        this.deptNo = deptNo;
        setAvatar(avatar);
        setNickname(nickname);
    }
}
