/*
 * Carries one GPO request between JSON and the app. Gson maps each field to the service key named
 * in its SerializedName, both when a limit's request is read and when the form's values are sent.
 * Every value, amounts and dates included, is held as text exactly as entered or received.
 */
package com.p66.ukpricing.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A GPO request: read as a limit's "GpoRequest", and filled by the request form for submitData.
 */
public class GPORequestModel implements Serializable {

	/**
	 * The allocation the request is for; the form copies it from its starting Intent.
	 */
	@SerializedName("ProductAllocationId")
	private String productAllocationId;
	@SerializedName("RequestedAmount")
	private String requestedAmount;
	@SerializedName("RequestedExpiration")
	private String requestedExpiration;
	@SerializedName("RequestPhone")
	private String requestPhone;
	@SerializedName("RequestEmail")
	private String requestEmail;
	@SerializedName("RequesterComments")
	private String requesterComments;
	@SerializedName("SoldTo")
	private String soldTo;
	/**
	 * Status has a getter and no setter, so only Gson fills it from service data, never the
	 * request form.
	 */
	@SerializedName("Status")
	private String status;

	public String getProductAllocationId() {
		return productAllocationId;
	}
	public void setProductAllocationId(String productAllocationId) {
		this.productAllocationId = productAllocationId;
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
	public String getRequestPhone() {
		return requestPhone;
	}
	public void setRequestPhone(String requestPhone) {
		this.requestPhone = requestPhone;
	}
	public String getRequestEmail() {
		return requestEmail;
	}
	public void setRequestEmail(String requestEmail) {
		this.requestEmail = requestEmail;
	}
	public String getRequesterComments() {
		return requesterComments;
	}
	public void setRequesterComments(String requesterComments) {
		this.requesterComments = requesterComments;
	}
	public String getSoldTo() {
		return soldTo;
	}
	public void setSoldTo(String soldTo) {
		this.soldTo = soldTo;
	}
	public String getStatus() {
		return status;
	}
}
