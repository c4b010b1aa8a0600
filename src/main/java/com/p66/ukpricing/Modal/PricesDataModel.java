/*
 * Holds one price row that Gson maps from JSON: the pricing period, product, customer, price,
 * currency-per-unit text, price difference and terminal name. Several Java names differ from their
 * keys, for example Product fills productName and PriceDifference fills difference, so the
 * SerializedName values must match the server, not the field names. The price and the difference
 * stay text and are never parsed into numbers.
 */
package com.p66.ukpricing.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PricesDataModel implements Serializable{
	@SerializedName("PricingPeriod")
    private String pricingPeriod;
	@SerializedName("Product")
    private String productName;
	@SerializedName("Customer")
    private String customerText;
	@SerializedName("Price")
	private String price;
	/**
	 * This key is matched exactly as written, so changing its spelling would stop
	 * currencyPerUnitText from being filled.
	 */
	@SerializedName("CurrenyPerUnit")
    private String currencyPerUnitText;
	@SerializedName("PriceDifference")
    private String difference;	
    @SerializedName("TerminalName")
    private String terminalName;
	public String getPricingPeriod() {
		return pricingPeriod;
	}
	public void setPricingPeriod(String pricingPeriod) {
		this.pricingPeriod = pricingPeriod;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getCustomerText() {
		return customerText;
	}
	public void setCustomerText(String customerText) {
		this.customerText = customerText;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCurrencyPerUnitText() {
		return currencyPerUnitText;
	}
	public void setCurrencyPerUnitText(String currencyPerUnitText) {
		this.currencyPerUnitText = currencyPerUnitText;
	}
	public String getDifference() {
		return difference;
	}
	public void setDifference(String difference) {
		this.difference = difference;
	}
	public String getTerminalName() {
		return terminalName;
	}
	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
	}
}
