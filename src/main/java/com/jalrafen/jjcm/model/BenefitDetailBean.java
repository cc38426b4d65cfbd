/*
 * Groups one page of per-product profit records with summary values for a profit view; being a
 * Dto, it serializes to JSON through the inherited toString.
 */
package com.jalrafen.jjcm.model;

public class BenefitDetailBean extends Dto {

    private String types;
    private String monthProfit;
    private String totalProfit;
    /**
     * The page wrapper is typed to ProfitRecordDetail, so each entry carries its own profit and
     * total next to the monthProfit and totalProfit summaries here.
     */
    private PageDtoBean<ProfitRecordDetail> profitRecordList;

    /**
     * The only constructor, so every instance starts with all four values supplied; nulls are
     * stored as given.
     */
    public BenefitDetailBean(PageDtoBean<ProfitRecordDetail> profitRecordList, String types, String monthProfit, String totalProfit){
        this.profitRecordList = profitRecordList;
        this.types = types;
        this.monthProfit = monthProfit;
        this.totalProfit = totalProfit;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getMonthProfit() {
        return monthProfit;
    }

    public void setMonthProfit(String monthProfit) {
        this.monthProfit = monthProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public PageDtoBean<ProfitRecordDetail> getProfitRecordList() {
        return profitRecordList;
    }

    public void setProfitRecordList(PageDtoBean<ProfitRecordDetail> profitRecordList) {
        this.profitRecordList = profitRecordList;
    }
}
