/*
 * Top-level limits record that Gson reads from JSON. It holds a product summary under Product, one
 * LimitsDetailsModel per period under Daily, Weekly and Monthly, a GPORequestModel under
 * GpoRequest and a GPOModel under Gpo. Any key missing from the JSON leaves its field null, so a
 * caller must check a period before reading it.
 */
package com.p66.ukpricing.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LimitsDataModel implements Serializable{
	/**
	 * The key Product fills a LimitsListModel, whose own Daily, Weekly, Monthly, GpoRequest and
	 * Gpo keys match the ones below, so the same nested data can arrive at either level.
	 */
	@SerializedName("Product")
	private LimitsListModel limitsSummary;
	@SerializedName("Daily")
	private LimitsDetailsModel limitsDaily;
	@SerializedName("Weekly")
	private LimitsDetailsModel limitsWeekly;
	@SerializedName("Monthly")
	private LimitsDetailsModel limitsMonthly;
	@SerializedName("GpoRequest")
	private GPORequestModel gpoRequest;
	@SerializedName("Gpo")
	private GPOModel gpo;
	
	public LimitsListModel getLimitsSummary() {
		return limitsSummary;
	}
	public void setLimitsSummary(LimitsListModel limitsSummary) {
		this.limitsSummary = limitsSummary;
	}
	public LimitsDetailsModel getLimitsDaily() {
		return limitsDaily;
	}
	public void setLimitsDaily(LimitsDetailsModel limitsDaily) {
		this.limitsDaily = limitsDaily;
	}
	public LimitsDetailsModel getLimitsWeekly() {
		return limitsWeekly;
	}
	public void setLimitsWeekly(LimitsDetailsModel limitsWeekly) {
		this.limitsWeekly = limitsWeekly;
	}
	public LimitsDetailsModel getLimitsMonthly() {
		return limitsMonthly;
	}
	public void setLimitsMonthly(LimitsDetailsModel limitsMonthly) {
		this.limitsMonthly = limitsMonthly;
	}
	public GPORequestModel getGpoRequest() {
		return gpoRequest;
	}
	public void setGpoRequest(GPORequestModel gpoRequest) {
		this.gpoRequest = gpoRequest;
	}
	public GPOModel getGpo() {
		return gpo;
	}
	public void setGpo(GPOModel gpo) {
		this.gpo = gpo;
	}
	
	
}
