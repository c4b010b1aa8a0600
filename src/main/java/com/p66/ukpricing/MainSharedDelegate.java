/*
 * Keeps app-wide state in private static fields behind static getters and setters, so any screen
 * can read what another stored without passing it along. The state covers which of Prices or
 * Limits was pressed, a first-run flag, the default-screen choice, customer and terminal
 * identifiers, which features the user has, credit-linked customer numbers and whether to show a
 * company list. The values last as long as the process and start from the defaults written here.
 */
package com.p66.ukpricing;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class MainSharedDelegate extends SlidingFragmentActivity {
    private static boolean price_pressed = false;

    public static boolean isPrice_pressed() {
        return price_pressed;
    }

    public static void setPrice_pressed(boolean price_pressed) {
        MainSharedDelegate.price_pressed = price_pressed;
    }

    private static boolean limits_pressed = false;

    public static boolean isLimits_pressed() {
        return limits_pressed;
    }

    public static void setLimits_pressed(boolean limits_pressed) {
        MainSharedDelegate.limits_pressed = limits_pressed;
    }

    private static boolean first_run = true;

    public static boolean isFirst_run() {
        return first_run;
    }

    public static void setFirst_run(boolean first_run) {
        MainSharedDelegate.first_run = first_run;
    }
    /**
     * Defaults to true, the same default MainPreferencesList uses when no preference is saved;
     * onCreate there overwrites it from the stored value.
     */
    private static boolean isPriceSelectedAsDefault = true;
    public static boolean isPriceSelectedAsDefault() {
        return isPriceSelectedAsDefault;
    }
    public static void setPriceSelectedAsDefault(boolean isPriceSelectedAsDefault) {
        MainSharedDelegate.isPriceSelectedAsDefault = isPriceSelectedAsDefault;
    }
    /**
     * customerNo, terminalId and terminalCode start as null until their setters run, so readers
     * must handle null.
     */
    private static String customerNo;
    public static String getCustomerNo() {
        return customerNo;
    }

    public static void setCustomerNo(String customerNo) {
        MainSharedDelegate.customerNo = customerNo;
    }

    private static String terminalId;

    public static String getTerminalId() {
        return terminalId;
    }
    public static void setTerminalId(String terminalId) {
        MainSharedDelegate.terminalId = terminalId;
    }
    private static String terminalCode;
    public static String getTerminalCode() {
        return terminalCode;
    }

    public static void setTerminalCode(String terminalCode) {
        MainSharedDelegate.terminalCode = terminalCode;
    }
    /**
     * The four feature flags start false, so a feature counts as unavailable until something sets
     * it to true.
     */
    private static boolean hasPricing = false;
    public static boolean isHasPricing() {
        return hasPricing;
    }

    public static void setHasPricing(boolean hasPricing) {
        MainSharedDelegate.hasPricing = hasPricing;
    }

    private static boolean hasLimits = false;
    public static boolean isHasLimits() {
        return hasLimits;
    }

    public static void setHasLimits(boolean hasLimits) {
        MainSharedDelegate.hasLimits = hasLimits;
    }

    private static boolean hasLimitsIncrease = false;
    public static boolean isHasLimitsIncrease() {
        return hasLimitsIncrease;
    }

    public static void setHasLimitsIncrease(boolean hasLimitsIncrease) {
        MainSharedDelegate.hasLimitsIncrease = hasLimitsIncrease;
    }
    private static boolean hasLimitsCredit = false;
    public static boolean isHasLimitsCredit() {
        return hasLimitsCredit;
    }

    public static void setHasLimitsCredit(boolean hasLimitsCredit) {
        MainSharedDelegate.hasLimitsCredit = hasLimitsCredit;
    }



    /**
     * Writes the same field as setPriceSelectedAsDefault; either setter changes the value
     * isPriceSelectedAsDefault returns.
     */
    public static void setIsPriceSelectedAsDefault(boolean isPriceSelectedAsDefault) {
        MainSharedDelegate.isPriceSelectedAsDefault = isPriceSelectedAsDefault;
    }

    /**
     * Stored as a single string exactly as given to the setter; the numbers are not split or
     * parsed here.
     */
    private static String creditLinkedCustomerNumbers;
    private static boolean showCompanyList=false;
    public static String getCreditLinkedCustomerNumbers() {
        return creditLinkedCustomerNumbers;
    }

    public static void setCreditLinkedCustomerNumbers(String creditLinkedCustomerNumbers) {
        MainSharedDelegate.creditLinkedCustomerNumbers = creditLinkedCustomerNumbers;
    }

    public static boolean isShowCompanyList() {
        return showCompanyList;
    }

    public static void setShowCompanyList(boolean showCompanyList) {
        MainSharedDelegate.showCompanyList = showCompanyList;
    }
}
