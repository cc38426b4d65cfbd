/*
 * One row of profit data for a product: record id, product code, holding type, profit and profit
 * total, all as strings; BenefitDetailBean pages over these.
 */
package com.jalrafen.jjcm.model;

public class ProfitRecordDetail extends Dto {

    String recordDetailId;
    String productCode;
    String ownType;  //持仓类型
    /**
     * profit and profitTotal are independent strings; nothing here checks that the total matches
     * the sum of profits.
     */
    String profit;  //收益
    String profitTotal;  //收益总计

    /**
     * The only constructor takes all five values, so there is no empty instance; values, including
     * null, are stored unchanged and never parsed as numbers.
     */
    public ProfitRecordDetail(String recordDetailId, String productCode, String ownType, String profit, String profitTotal) {
        this.recordDetailId = recordDetailId;
        this.productCode = productCode;
        this.ownType = ownType;
        this.profit = profit;
        this.profitTotal = profitTotal;
    }

    public String getRecordDetailId() {
        return recordDetailId;
    }

    public void setRecordDetailId(String recordDetailId) {
        this.recordDetailId = recordDetailId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getOwnType() {
        return ownType;
    }

    public void setOwnType(String ownType) {
        this.ownType = ownType;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfitTotal() {
        return profitTotal;
    }

    public void setProfitTotal(String profitTotal) {
        this.profitTotal = profitTotal;
    }
}
