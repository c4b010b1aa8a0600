/*
 * Describes one period's limit, and is used for the Daily, Weekly and Monthly keys in both
 * LimitsDataModel and LimitsListModel. The first six fields are filled from JSON keys. The rest
 * are filled through setters and hold the frequency, flags for whether a Gpo or a Gpo request
 * exists, a status, and the requested amount, requested expiration and expiry that mirror getters
 * on GPORequestModel and GPOModel. All amounts, percents and dates stay Strings and are passed
 * through unparsed.
 */
package com.p66.ukpricing.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LimitsDetailsModel implements Serializable{

	@SerializedName("Limit")
    private String limit;
	@SerializedName("Lifted")
    private String lifted;
	@SerializedName("Remaining")
    private String remaining;
	@SerializedName("RemainingPercent")
    private String remainingPercent;
	@SerializedName("NextPeriod")
    private String nextPeriod;
	@SerializedName("Color")
    private String color;
    /**
     * From here down the fields have no SerializedName, so by default Gson matches them under
     * their Java field names. When their keys are absent, the booleans stay false and the Strings
     * stay null.
     */
    private String frequencyPeriod;
    private String frequencyDays;
    private boolean hasGpo;
    private boolean hasGpoRequest;
    private String status;
    //GPO Request
    private String requestedAmount;
    private String requestedExpiration;
    //GPO
    private String expires;
    
	public String getLimit() {
		return limit;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public String getLifted() {
		return lifted;
	}
	public void setLifted(String lifted) {
		this.lifted = lifted;
	}
	public String getRemaining() {
		return remaining;
	}
	public void setRemaining(String remaining) {
		this.remaining = remaining;
	}
	public String getRemainingPercent() {
		return remainingPercent;
	}
	public void setRemainingPercent(String remainingPercent) {
		this.remainingPercent = remainingPercent;
	}
	public String getNextPeriod() {
		return nextPeriod;
	}
	public void setNextPeriod(String nextPeriod) {
		this.nextPeriod = nextPeriod;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getFrequencyPeriod() {
		return frequencyPeriod;
	}
	public void setFrequencyPeriod(String frequencyPeriod) {
		this.frequencyPeriod = frequencyPeriod;
	}
	public String getFrequencyDays() {
		return frequencyDays;
	}
	public void setFrequencyDays(String frequencyDays) {
		this.frequencyDays = frequencyDays;
	}
	/**
	 * Because the getter uses the is prefix for a boolean, bean-style tools see this property as
	 * hasGpo.
	 */
	public boolean isHasGpo() {
		return hasGpo;
	}
	public void setHasGpo(boolean hasGpo) {
		this.hasGpo = hasGpo;
	}
	public boolean isHasGpoRequest() {
		return hasGpoRequest;
	}
	public void setHasGpoRequest(boolean hasGpoRequest) {
		this.hasGpoRequest = hasGpoRequest;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getRequestedAmount() {
		return requestedAmount;
	}
	public void setRequestedAmount(String requestedAmount) {
		this.requestedAmount = requestedAmount;
	}
	public String getRequestedExpiration() {
		return requestedExpiration;
	}
	public void setRequestedExpiration(String requestedExpiration) {
		this.requestedExpiration = requestedExpiration;
	}
	public String getExpires() {
		return expires;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	
	
	
}
