/*
 * Holds one product allocation summary that Gson reads from JSON: its id, name, colour, available
 * amount, unit of measure, expiration date and consignee name. It also nests the same Daily,
 * Weekly, Monthly, GpoRequest and Gpo structures that LimitsDataModel carries, so period limits
 * and Gpo data can sit under each product. Every amount and date is kept as text, so the available
 * amount is never compared or summed here, and any key absent from the JSON leaves its field null.
 */
package com.p66.ukpricing.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LimitsListModel implements Serializable{

	@SerializedName("ProductAllocationId")
   private String productAllocationId;
	@SerializedName("ProductName")
   private String productName;
	@SerializedName("Color")
   private String color;
	@SerializedName("AvailableAmount")
   private String availableAmount;
	@SerializedName("UnitOfMeasure")
   private String unitOfMeasure;
	@SerializedName("ExpirationDate")
   private String expirationDate;
	@SerializedName("ConsigneeName")
   private String consigneeName;
   /**
    * Unlike the fields around it, hasGPO carries no annotation, so Gson looks for the key hasGPO
    * itself and the field stays false when that key is absent. LimitsDetailsModel spells its own
    * flag hasGpo, so the two keys differ in case.
    */
   private boolean hasGPO;
   /**
    * Each of these periods reuses LimitsDetailsModel, the same type that LimitsDataModel uses for
    * these keys.
    */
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
   
	public String getProductAllocationId() {
		return productAllocationId;
	}
	public void setProductAllocationId(String productAllocationId) {
		this.productAllocationId = productAllocationId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getAvailableAmount() {
		return availableAmount;
	}
	public void setAvailableAmount(String availableAmount) {
		this.availableAmount = availableAmount;
	}
	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}
	public void setUnitOfMeasure(String unitOfMeasure) {
		this.unitOfMeasure = unitOfMeasure;
	}
	public String getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	public String getConsigneeName() {
		return consigneeName;
	}
	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}
	public boolean isHasGPO() {
		return hasGPO;
	}
	public void setHasGPO(boolean hasGPO) {
		this.hasGPO = hasGPO;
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
