/*
 * Provides one shared instance with blocking REST helpers and a background SOAP error reporter.
 * retrieveData and submitData each build a validateDataAsyncTask with a fresh latch, the HTTP
 * method and an optional GPO request, run it on the AsyncTask thread pool and wait for its
 * JSONArray. sendErrorReport starts its own thread that posts a LogError call and returns at once.
 */
package com.p66.ukpricing;

import android.os.AsyncTask;
import android.os.Looper;

import com.p66.ukpricing.Modal.GPORequestModel;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SMPActivity for REST data calls and SOAP error reporting.
 *
 */
public class SMPActivity extends MainActivity{
	String TAG="SMPACTIVITY";
	/**
	 * Set in the private constructor, so getInstance hands back the first instance it creates on
	 * every later call.
	 */
	private static SMPActivity currentInstance;
	CountDownLatch regLatch;
	

	
	/**
	 * Constructor
	 */
	private SMPActivity(){
		currentInstance = this;
	}

	/**
	 * Method returns existing or new instance of SMPActivity
	 * @return currentInstance
	 */
	public static synchronized SMPActivity getInstance() {

		if (currentInstance == null) {
			currentInstance = new SMPActivity();
		}

		return currentInstance;
	}
	
	/**
	 * Method for Async REST GET call, waiting for its result.
	 * @return the response array, or null on failure
	 */
	public JSONArray retrieveData(String URL) {
		JSONArray response_array = null;
		regLatch = new CountDownLatch(1);
		validateDataAsyncTask retrieveDataAsyncTask = new validateDataAsyncTask(URL, regLatch, "GET",null);
		try {
			// get() blocks the calling thread until the task finishes; if the wait is interrupted
			// or the task throws, the exception is printed and null is returned.
			response_array=retrieveDataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return response_array;
	}

	/**
	 * Method for Async REST POST call for GPO request submission.
	 * @param gpoRequest
	 * @return the response array, or null on failure
	 */
	public JSONArray submitData(String productPath,GPORequestModel gpoRequest) {
		JSONArray gpoRequestJsonArray = null;
		regLatch = new CountDownLatch(1);
		validateDataAsyncTask submitDataAsyncTask = new validateDataAsyncTask(productPath, regLatch, "POST",gpoRequest);
		try {
			gpoRequestJsonArray = submitDataAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}catch (Exception e) {
			System.out.println("Exception in submitting RequestGPO:- "+e.getLocalizedMessage());

		}
		return gpoRequestJsonArray;
	}

	/**
	 * Method for Async SOAP CALL(LogError) for Error Reporting.....
	 *
	 * @param errorType
	 * @param errorMsg
	 */
	public void sendErrorReport(final String errorType, final String errorMsg) {

		System.out.println("errorType--"+errorType+ " errorMsg----"+errorMsg);
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Gives this worker thread a Looper of its own before the SOAP call runs.
				Looper.prepare();

				SoapObject request = new SoapObject(SMPActivity.NAMESPACE,
						SMPActivity.METHOD_NAME_ERROR);

				request.addProperty("appName", "COM.P66.UKIM");
				request.addProperty("errorType",errorType);
				request.addProperty("hostName", "mobile.host.example");
				// The user name from MainActivity goes in front of the message, so user U and
				// message M give User :U  M.
				request.addProperty("errorMsg", "User :"+SMPActivity.userName + "  " + errorMsg);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				// The endpoint comes from the ukpricing.logerror system property and falls back to
				// the built-in address when that property is unset.
				HttpTransportSE androidHttpTransport = new HttpTransportSE(System.getProperty("ukpricing.logerror", "https://services.example/mobilews/mobilewrap.asmx"));
				envelope.setOutputSoapObject(request);
				androidHttpTransport.debug = true;
				try
				{
					androidHttpTransport.call(SOAP_ACTION_ERROR, envelope);
					SoapObject response = (SoapObject)envelope.getResponse();
					System.out.println("response--"+response.toString());

				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					System.out.println("exception--"+e.getMessage());

				}
			}
		});

		thread.start();

	}

}
