/*
 * Carries home-page workbench figures as a Dto subclass with plain getters and setters. Every
 * value, the sales and profit totals included, is stored as a String exactly as set, so nothing
 * here parses, checks or formats numbers, and a field never set stays null.
 */
package com.jalrafen.jjcm.homepage.bean;

import com.jalrafen.jjcm.model.Dto;

public class HomePageBenchInfo extends Dto {
	/**
	 * 工作台上广告图片
	 */
	String imageUrl;
	/**
	 * 累计销量
	 */
	String totalSalesVolume;
	/**
	 * 累计收益
	 */
	String totalProfit;
	/**
	 * 广告累计参与
	 */
	String totalAdJoinIn;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getTotalSalesVolume() {
		return totalSalesVolume;
	}

	public void setTotalSalesVolume(String totalSalesVolume) {
		this.totalSalesVolume = totalSalesVolume;
	}

	public String getTotalProfit() {
		return totalProfit;
	}

	public void setTotalProfit(String totalProfit) {
		this.totalProfit = totalProfit;
	}

	public String getTotalAdJoinIn() {
		return totalAdJoinIn;
	}

	public void setTotalAdJoinIn(String totalAdJoinIn) {
		this.totalAdJoinIn = totalAdJoinIn;
	}

}
