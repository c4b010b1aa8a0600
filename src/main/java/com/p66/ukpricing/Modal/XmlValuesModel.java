/*
 * Holds four app-status strings. Each field starts as an empty string, so its getter returns an
 * empty string rather than null until a setter runs, though a setter can still store null. This
 * class has no Gson annotations and is not Serializable.
 */
package com.p66.ukpricing.Modal;

public class XmlValuesModel {
	private String AppAvailable = "";
	private String AppAvailableUser = "";
	private String AppMessage = "";
	private String AppMessageUser = "";

	public String getAppAvailable() {
		return AppAvailable;
	}

	public void setAppAvailable(String appAvailable) {
		this.AppAvailable = appAvailable;
	}

	public String getAppAvailableUser() {
		return AppAvailableUser;
	}

	public void setAppAvailableUser(String appAvailableUser) {
		this.AppAvailableUser = appAvailableUser;
	}

	public String getAppMessage() {
		return AppMessage;
	}

	public void setAppMessage(String appMessage) {
		this.AppMessage = appMessage;
	}

	public String getAppMessageUser() {
		return AppMessageUser;
	}

	public void setAppMessageUser(String appMessageUser) {
		this.AppMessageUser = appMessageUser;
	}

}
