/*
 * Holds static values shared across the app: user and error fields, and the SOAP action, method
 * and namespace SMPActivity uses when reporting errors.
 */
package com.p66.ukpricing;

import android.app.Activity;

public class MainActivity extends Activity{


    final static String SECURITY_CONFIG = "com.security.t.General";

    static String userName;
    static String passWord;
    static String vaultKey;
    static String appCID;
    static String errorMessage;
    static int errorCode;


    final static String SOAP_ACTION_ERROR = "http://tempuri.org/LogError";
    final static String METHOD_NAME_ERROR = "LogError";
    final static String NAMESPACE = "http://tempuri.org/";

}
