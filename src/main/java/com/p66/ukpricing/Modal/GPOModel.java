/*
 * Holds one record that Gson maps from JSON: expiry, colour, status, limit, lifted, remaining and
 * remaining percent, each read from a capitalized key. LimitsDataModel and LimitsListModel embed
 * it under the key Gpo. Every value is kept as the String received and is never parsed or checked,
 * and a key missing from the JSON leaves its field null.
 */
package com.p66.ukpricing.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GPOModel implements Serializable {
	
	/**
	 * Gson matches fields by the key in SerializedName, not by their position, so the order of
	 * fields here can differ from the order of the accessors below.
	 */
	@SerializedName("Expires")
    private String expires;
	@SerializedName("Color")
    private String color;
	@SerializedName("Status")
	private String status;
	@SerializedName("Limit")
	private String limit;
	@SerializedName("Lifted")
	private String lifted;
	@SerializedName("Remaining")
	private String remaining;
	@SerializedName("RemainingPercent")
	private String remainingPercent;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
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
	public String getExpires() {
		return expires;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	
	
}
