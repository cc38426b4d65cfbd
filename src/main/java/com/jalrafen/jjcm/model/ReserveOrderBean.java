/*
 * Extends ReserveOrderBasicBean with the contract ids, machine count and description, a list of
 * machine numbers and a total count of a reserve order. Its single constructor sets all six fields
 * after calling the superclass's no-argument constructor, so the inherited fields keep whatever
 * that constructor leaves.
 */
package com.jalrafen.jjcm.model;

import java.util.List;

public class ReserveOrderBean extends ReserveOrderBasicBean {


    private String salesContractId;
    private String entrustContractId;
    /**
     * machineCount and totalCount are strings set independently of machineNums, so nothing ensures
     * the count equals machineNums.size(); for example a count of "3" with a two-element list is
     * accepted.
     */
    private String machineCount;
    private String machineDesc;
    /**
     * The list reference is kept as given rather than copied.
     */
    private List<String> machineNums;
    private String totalCount;

    public ReserveOrderBean(String salesContractId, String entrustContractId, String machineCount, String machineDesc, List<String> machineNums, String totalCount){
        super();
        this.salesContractId = salesContractId;
        this.entrustContractId = entrustContractId;
        this.machineCount = machineCount;
        this.machineDesc = machineDesc;
        this.machineNums = machineNums;
        this.totalCount = totalCount;
    }

    public String getSalesContractId() {
        return salesContractId;
    }

    public void setSalesContractId(String salesContractId) {
        this.salesContractId = salesContractId;
    }

    public String getEntrustContractId() {
        return entrustContractId;
    }

    public void setEntrustContractId(String entrustContractId) {
        this.entrustContractId = entrustContractId;
    }

    public String getMachineCount() {
        return machineCount;
    }

    public void setMachineCount(String machineCount) {
        this.machineCount = machineCount;
    }

    public String getMachineDesc() {
        return machineDesc;
    }

    public void setMachineDesc(String machineDesc) {
        this.machineDesc = machineDesc;
    }

    public List<String> getMachineNums() {
        return machineNums;
    }

    public void setMachineNums(List<String> machineNums) {
        this.machineNums = machineNums;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
