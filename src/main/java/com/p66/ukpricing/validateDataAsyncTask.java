/*
 * Runs one HTTPS call with Basic auth on a background thread, to a base URL taken from the system
 * property ukpricing.proxy, or a built-in default, with the entity name appended. methodType picks
 * the path: GET reads the body and returns the array under its value key, while POST sends a JSON
 * body built from requestGPO and returns an empty array on success. Both paths take their
 * credentials from the static userName and passWord on MainActivity and send failures to
 * sendErrorReport on SMPActivity, and every failure yields null. The latch is counted down after
 * whichever path ran.
 */
package com.p66.ukpricing;

import android.os.AsyncTask;
import android.util.Base64;

import com.p66.ukpricing.Modal.GPORequestModel;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class validateDataAsyncTask extends AsyncTask<Void, Void, JSONArray> {
	String entitySet;
	CountDownLatch regLatch;
	String methodType;
	GPORequestModel requestGPO;

	/**
	 * The caller owns the latch, and this task only counts it down. Only the POST path reads
	 * requestGPO, so a GET task does not touch it.
	 */
	public validateDataAsyncTask(String entityName, CountDownLatch latch,
			String methodType, GPORequestModel requestGPO) {
		entitySet = entityName;
		regLatch = latch;
		this.methodType = methodType;
		this.requestGPO = requestGPO;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected JSONArray doInBackground(Void... params) {

		JSONArray jsonArray = null;
		// The match ignores case, so get or Post also work. Any other value skips both requests,
		// and the task returns null.
		if ("GET".equalsIgnoreCase(methodType)) {
			jsonArray = GET_DATA();
		} else if ("POST".equalsIgnoreCase(methodType)) {
			jsonArray = POST_DATA();
		}
		// The latch is counted down whatever the outcome, so a thread blocked in await wakes even
		// when the result is null. The array is not stored on the task, so callers get it only as
		// the AsyncTask result.
		regLatch.countDown();
		return jsonArray;

	}

	/**
	 * Builds the JSON body by hand, sends it with POST, and counts only HTTP 200 or 201 as
	 * success. Success sets responseString to Success, which the second block turns into a new,
	 * empty JSONArray. Any other status or an exception leaves responseString null, and the method
	 * returns null. The response body is never read.
	 */
	private JSONArray POST_DATA() {
		JSONArray responseArray = null;
		// The property is read on every call, so setting ukpricing.proxy before the task runs
		// changes the target. entitySet is appended directly, so any separator must already be in
		// the base or in the entity name.
		String uriAddres = System.getProperty("ukpricing.proxy", "https://mobile.service.example/common-proxy-exp/proxy/mobile/app/")
				+ entitySet;

		// NO_WRAP keeps the encoded credentials on one line, because a header value cannot contain
		// line breaks.
		String authorization = "Basic "
				+ Base64.encodeToString(
						(MainActivity.userName + ":" + MainActivity.passWord)
								.getBytes(), Base64.NO_WRAP);

		HttpsURLConnection httpsURLConnection = null;
		String responseString = null;
		try {
			URL urlPage = new URL(uriAddres);
			httpsURLConnection = (HttpsURLConnection) urlPage.openConnection();

			httpsURLConnection.setRequestMethod("POST");
			httpsURLConnection.setRequestProperty("Authorization", authorization);
			httpsURLConnection.setRequestProperty("Content-Type",
					"application/json");

			// free-text fields are escaped so they cannot break the JSON body
			String urlParameters = "{";
			// These four values sit between literal quotes and are not escaped, so they must not
			// contain quotes or backslashes. For example, an id of 42 and an amount of 500 give a
			// body that starts {"ProductAllocationId":"42", "AmountRequested":"500".
			urlParameters += "\"ProductAllocationId\":\""
					+ requestGPO.getProductAllocationId() + "\"";
			urlParameters += ", \"AmountRequested\":\""
					+ requestGPO.getRequestedAmount() + "\"";
			urlParameters += ", \"RequestedExpirationDate\":\""
					+ requestGPO.getRequestedExpiration() + "\"";
			// JSONObject.quote adds the surrounding quotes itself, which is why nothing follows
			// the colon in the literal on these three lines.
			urlParameters += ", \"RequestPhone\":"
					+ JSONObject.quote(String.valueOf(requestGPO.getRequestPhone()));
			urlParameters += ", \"RequestEmail\":"
					+ JSONObject.quote(String.valueOf(requestGPO.getRequestEmail()));
			urlParameters += ", \"RequesterComments\":"
					+ JSONObject.quote(String.valueOf(requestGPO.getRequesterComments()));
			urlParameters += ", \"SoldTo\":\"" + requestGPO.getSoldTo() + "\"";
			urlParameters += "}";

			// setDoOutput must be set before getOutputStream so that the body can be written. The
			// stream is closed before getResponseCode so that the whole body is sent first.
			httpsURLConnection.setDoOutput(true);
			DataOutputStream wr = new DataOutputStream(
					httpsURLConnection.getOutputStream());
			wr.write(urlParameters.getBytes("UTF-8"));
			wr.flush();
			wr.close();

			int responseCode = httpsURLConnection.getResponseCode();

			if (responseCode == HttpsURLConnection.HTTP_CREATED
					|| responseCode == HttpsURLConnection.HTTP_OK) {
				responseString = "Success";
			}

		} catch (Exception e) {
			// A failure while connecting, writing or reading the status ends up here. It is
			// reported and logged, and the method then goes on to the second block with
			// responseString still null.
			SMPActivity
					.getInstance()
					.sendErrorReport("UKIM Android Sync Failed",
							"Error Message: " + e.getMessage());
			System.out
					.println("Exception in Async task for RequestGPO:- "
							+ e.getLocalizedMessage());
			e.printStackTrace();

		} finally {
			// This runs on success and on failure alike, and the null check covers an exception
			// thrown before openConnection returned.
			if (httpsURLConnection != null) {
				httpsURLConnection.disconnect();
			}
		}
		// responseString can only be null or Success at this point, so this branch chooses between
		// an empty array and a null result.
		try {
			if (responseString != null
					&& !"".equals(responseString.trim())) {
				responseArray = new JSONArray();						
			} else {
				System.out.println("Response data not returned....");
			}
		} catch (Exception e) {
			SMPActivity
					.getInstance()
					.sendErrorReport("UKIM Android Sync Failed",
							"Error Message: " + e.getMessage());
			System.out.println("Exception in JSON tokener for RequestGPO:- "
							+ e.getLocalizedMessage());
			e.printStackTrace();
		}
		return responseArray;
	}

	/**
	 * Sends a GET, the default method since none is set, and expects a JSON object whose value key
	 * holds an array. For example, {"value":[{},{}]} returns that two-element array. An empty or
	 * blank body, a network error, invalid JSON or a missing value key each return null.
	 */
	private JSONArray GET_DATA() {
		String uriAddres = System.getProperty("ukpricing.proxy", "https://mobile.service.example/common-proxy-exp/proxy/mobile/app/")
				+ entitySet;

		// This uses the same credentials and encoding as POST_DATA. getBytes uses the platform
		// default charset, so how non-ASCII characters in the credentials are encoded depends on
		// that charset.
		String authorization = "Basic "
				+ Base64.encodeToString(
						(MainActivity.userName + ":" + MainActivity.passWord)
								.getBytes(), Base64.NO_WRAP);

		HttpsURLConnection httpsURLConnection = null;
		String responseString = null;
		int responseCode = 0;
		try {
			URL urlPage = new URL(uriAddres);
			httpsURLConnection = (HttpsURLConnection) urlPage.openConnection();

			// getInputStream sends the request and throws for an error status, which sends control
			// to the catch with responseCode still 0.
			httpsURLConnection.setRequestProperty("Authorization", authorization);
			Reader in = new BufferedReader(new InputStreamReader(
					httpsURLConnection.getInputStream(), "UTF-8"));
			responseCode = httpsURLConnection.getResponseCode();

			StringBuilder sb = new StringBuilder();
			// Reads one char at a time until read returns -1, and the BufferedReader keeps each of
			// these reads from going to the network.
			for (int c; (c = in.read()) >= 0;)
				sb.append((char) c);
			responseString = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
			SMPActivity
					.getInstance()
					.sendErrorReport("UKIM Android Sync Failed",
							"Error Message: " + e.getMessage());

		} finally {
			if (httpsURLConnection != null) {
				httpsURLConnection.disconnect();
			}
		}
		JSONArray jsonData = null;
		try {
			// After an exception, responseString is still null, so this else branch also runs and
			// sends a second report carrying response code 0.
			if (responseString != null
					&& !"".equals(responseString.trim())) {
				JSONTokener jsonTokener = new JSONTokener(responseString);
				JSONObject data = new JSONObject(jsonTokener);
				// getJSONArray throws a JSONException when value is missing or is not an array,
				// and the catch below turns that into a null result.
				jsonData = data.getJSONArray("value");
			} else {
				// no data returned
				SMPActivity.getInstance().sendErrorReport(
						"UKIM Android Sync Failed",
						"Http Response Code: "
								+ String.valueOf(responseCode));
			}
		} catch (JSONException je) {
			// response is not valid JSON
			SMPActivity.getInstance().sendErrorReport(
					"UKIM Android Sync Failed",
					"Error Message: " + je.getMessage());
			je.printStackTrace();
		}
		return jsonData;
	}

}
