/*
 * Runs a login screen that takes a user ID and password, gets a current device location and device
 * details, and sends them in one SOAP call whose text reply decides what happens next. The
 * location comes from one of two providers: Google Play services through a GoogleApiClient, or, on
 * Huawei devices without Play services, the HMS fused location client. Both providers write
 * mLastLocation, and a login click goes no further while it is null. The SOAP call runs on a
 * worker thread. Rejections and errors reach the UI through two main-thread Handlers as dialogs,
 * while an accepted reply is saved to shared preferences before HomeActivity starts and this
 * screen finishes.
 */
package com.application.bmc.shaiganflm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.application.bmc.shaiganflm.NetworkUtils.ConnectionDetector;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.iid.FirebaseInstanceId;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.SettingsClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The activity acts as its own Play services connection and location listener, and as the click
 * listener for the login button.
 */
public class Login extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener,View.OnClickListener {

    Button loginb;
    /**
     * Built only when checkPlayServices passes in onCreate and null otherwise, which is why
     * onStart and onDestroy check it before use.
     */
    private GoogleApiClient mGoogleApiClient;
    private static String NAMESPACE = "http://www.soapservice.example/";
    private static String METHOD_NAME = "AllowLoginWithExtraDetailsForManagerNew";
    /**
     * The action is the namespace and method name joined, so changing either one changes the
     * action sent with every call.
     */
    private static String SOAP_ACTION = NAMESPACE + METHOD_NAME;

    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "appsetForPharma";
    SharedPreferences.Editor editor;
    CheckBox remember;

    EditText loginid, pass;
    /**
     * Follows the remember checkbox and is saved as isLoginChecked only when a login succeeds.
     */
    Boolean iskeepLogin = false;

    ConnectionDetector cd;
    Boolean isInternetPresent = false;

    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private static final String TAG = Login.class.getSimpleName();
    /**
     * Holds the latest fix from either provider. Listener callbacks write it on the main thread
     * and onClick reads it. It stays null until a fix arrives.
     */
    private Location mLastLocation;
    private static int UPDATE_INTERVAL = 7000; // 7 sec
    private static int FATEST_INTERVAL = 2500; // 2.5 sec
    private static int DISPLACEMENT = 3; // 3 meters
    private LocationRequest mLocationRequest;
    /**
     * fcmToken starts as the saved firebaseToken and is replaced on each login click.
     * IMEI_Number_Holder is filled on each click before the SOAP call.
     */
    String VersionName = "not available",IMEI_Number_Holder,deviceName,deviceId,deviceMan,fcmToken="";
    /**
     * Copied from mLastLocation before each call and sent as one "latitude,longitude" string. The
     * Huawei callback also writes them directly.
     */
    double latitude = 0.0,longitude = 0.0;
    int sdkVersion;
    /**
     * Set on the click path in MM/dd/yyyy HH:mm:ss form from the device clock and sent as
     * CreateDateTime.
     */
    String loginDateTime;

    //for huawei mobiles
    com.huawei.hms.location.LocationRequest mLocationRequestHuawei;
    /**
     * These three and the Huawei request are created together in intializeHuaweiLocationRequest.
     * They stay as they were, null on a first call, when that method returns early for missing
     * permissions.
     */
    FusedLocationProviderClient fusedLocationProviderClient;
    SettingsClient settingsClient;
    LocationCallback mLocationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginb = findViewById(R.id.loginb);
        loginid = findViewById(R.id.loginid);
        pass = findViewById(R.id.password);
        remember = findViewById(R.id.remember);

        // The preference file is the one named by ExtraClass.MyPREFERENCES. The token saved by an
        // earlier successful login seeds fcmToken.
        sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        fcmToken = sharedpreferences.getString("firebaseToken","");

        //initializing google api handler
        if (isHuaweiAndPlayServicesUnAvaiable(this)) {
            //intialize location request
            intializeHuaweiLocationRequest();
            //location request
            requestLocationUpdatesWithCallback();
        } else {
            // When checkPlayServices returns false, mGoogleApiClient and mLocationRequest stay
            // null and onStart does not connect.
            if (checkPlayServices()) {
                // Building the GoogleApi client
                buildGoogleApiClient();

                // The request is used when the client connects, through onConnected, and again on
                // each login click.
                createLocationRequest();
            }
        }

        remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (remember.isChecked())
                    iskeepLogin = true;
                else
                    iskeepLogin = false;
            }
        });

        Context context = getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        try {
            // If the package lookup fails, VersionName keeps "not available", and that text is
            // sent as AppVersion.
            VersionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // ANDROID_ID is sent to the server under the MacAddress property.
        deviceId =  Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceName = Build.MODEL;          // returns model name
        deviceMan = Build.MANUFACTURER;    // returns manufacturer
        sdkVersion = Build.VERSION.SDK_INT;// returns sdk version number

        loginb.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // The checks run in order: empty ID, then empty password, then no connection, then no
        // location. Each one stops with a message before any network call.
        if(view.getId() == R.id.loginb){
            if (!loginid.getText().toString().equals("")) {
                if (!pass.getText().toString().equals("")) {

                    // Connectivity is checked again on every click, not cached from an earlier
                    // attempt.
                    cd = new ConnectionDetector(this);
                    isInternetPresent = cd.isConnectingToInternet();

                    if (isInternetPresent) {
                        try {
                            // Location updates are requested again on each click. The Huawei path
                            // rebuilds its request and callback. The Play path registers the
                            // listener again and reads the last known location. Huawei fixes
                            // arrive later on the main looper, so this click still sees whatever
                            // mLastLocation already held.
                            if (isHuaweiAndPlayServicesUnAvaiable(Login.this)) {
                                //intialize location request
                                intializeHuaweiLocationRequest();
                                //location request
                                requestLocationUpdatesWithCallback();
                            } else {
                                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, Login.this);
                                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                            }
                        } catch (Exception e) {
                            // An exception from either location path is only printed, and the flow
                            // goes on with the current mLastLocation.
                            e.printStackTrace();
                        }

                        // A fresh token is read on each attempt. It is sent as GCM_Token and saved
                        // as firebaseToken on success.
                        fcmToken = FirebaseInstanceId.getInstance().getToken();

                        if (mLastLocation != null) {
                            // The timestamp uses the device clock and the default time zone, so a
                            // wrong device clock is sent as it is.
                            loginDateTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                            latitude = mLastLocation.getLatitude();
                            longitude = mLastLocation.getLongitude();
                            IMEI_Number_Holder = "";
                            // Above P, an ID from ExtraClass is flattened: brackets are removed
                            // and commas become "~", so "[x, y]" turns into "x~ y". Up to P, the
                            // phone IMEI helper is used instead.
                            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
                                IMEI_Number_Holder = ExtraClass.getUniqueID(Login.this);
                                IMEI_Number_Holder = IMEI_Number_Holder.replace("[", "");
                                IMEI_Number_Holder = IMEI_Number_Holder.replace("]", "");
                                IMEI_Number_Holder = IMEI_Number_Holder.replace(",", "~");
                            } else {
                                IMEI_Number_Holder = ExtraClass.getImeiOfPhone(Login.this);
                            }

                            // Starts the call on a worker thread, so onClick returns at once and
                            // the outcome arrives later.
                            checkForLogin();
                        }//end inner if
                        else {
                            Toast.makeText(Login.this, "Gps Location Required", Toast.LENGTH_SHORT).show();
                        }

                    } //end if internet present
                    else {
                        // Uses the same "Login Failed" dialog as server rejections, with its "Try
                        // Again" button.
                        showDialog("Internet Connection Required");
                    }
                }//end id if
                else {
                    Toast.makeText(Login.this, " Enter your Password ", Toast.LENGTH_SHORT).show();
                }
            } //check for id
            else {
                Toast.makeText(Login.this, " Enter your Logins ID ", Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void checkForLogin() {
        // The indeterminate spinner stays up until the worker thread dismisses it after the
        // try/catch, on every outcome.
        final ProgressDialog progDailog = ProgressDialog.show(Login.this, "Checking", "Please wait...", true);
        // The blocking HTTP call runs on a separate thread off the main thread. Failures reach the
        // UI only through mHandler and mHandlerError.
        Thread t = new Thread() {
            public void run() {
                HttpTransportSE androidHttpTransport = null;
                SoapObject Request;
                try {
                    Request = new SoapObject(NAMESPACE, METHOD_NAME);
                    // The ID is trimmed, but the password is sent exactly as typed.
                    Request.addProperty("userName", loginid.getText().toString().trim());
                    Request.addProperty("Password", pass.getText().toString());
                    Request.addProperty("GCM_Token", fcmToken);
                    Request.addProperty("AppVersion", VersionName);
                    // For example, latitude 24.5 and longitude 67.25 give "24.5,67.25".
                    Request.addProperty("location", latitude + "," + longitude);
                    Request.addProperty("MacAddress", deviceId);
                    Request.addProperty("CreateDateTime", loginDateTime);
                    // For example, model "M1", manufacturer "V" and SDK 29 give "M1 V 29".
                    Request.addProperty("ModelNumber", deviceName + " " + deviceMan + " " + sdkVersion);
                    Request.addProperty("IMEI", IMEI_Number_Holder);

                    SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    // A SOAP 1.1 envelope with the dotNet flag, so ksoap2 encodes the properties
                    // in the .NET style.
                    Envelope.dotNet = true;
                    Envelope.setOutputSoapObject(Request);
                    // The timeout is 120000 ms, two minutes, before the call throws into the catch
                    // below.
                    androidHttpTransport = new HttpTransportSE(ExtraClass.URL, 120000);
                     List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
                    // Connection: close asks the server to close the socket after this reply
                    // instead of keeping it open.
                    headerList.add(new HeaderProperty("Connection","close"));
                    androidHttpTransport.call(SOAP_ACTION, Envelope,headerList);
                    // The cast expects a plain text reply. A complex reply throws
                    // ClassCastException, which the outer catch turns into the "Error Occurred"
                    // dialog.
                    SoapPrimitive response = (SoapPrimitive) Envelope.getResponse();
                    // A null reply ends quietly: no message is sent, and only the progress dialog
                    // is dismissed.
                    if (response != null) {
                        String loginresult = response.toString();
                        // These are the known rejection codes. Any other text is treated as a
                        // success record with fields separated by "~".
                        if (loginresult.equals("NotAllowed") || loginresult.equals("onlyrole5role4ftmallowed") || loginresult.equals("onlyrole6allowed")|| loginresult.equals("notactive")|| loginresult.equals("NotAuthorized")|| loginresult.equals("ERROR_FLM_OR_RSM_LOGIN_ONLY") || loginresult.equals("ERROR_WRONG_CREDENTIALS") || loginresult.equals("DeviceAlreadyRegistered") || loginresult.equals("Application Version Not Allowed")) {

                            // The codes map to mHandler as follows: bad credentials send 0, either
                            // role limit sends 1, NotAuthorized sends 7, FLM or RSM only sends 5,
                            // a registered device sends 6, and a blocked version sends 8.
                            // "notactive" is the one listed code without its own branch, so it
                            // reaches the final else and sends 2.
                            if (loginresult.equals("NotAllowed") || loginresult.equals("ERROR_WRONG_CREDENTIALS")) {
                                mHandler.sendEmptyMessage(0);
                            } else if (loginresult.equals("onlyrole5role4ftmallowed")) {
                                mHandler.sendEmptyMessage(1);
                            } else if (loginresult.equals("onlyrole6allowed")) {
                                mHandler.sendEmptyMessage(1);
                            } else if (loginresult.equals("NotAuthorized")) {
                                mHandler.sendEmptyMessage(7);
                            } else if (loginresult.equals("ERROR_FLM_OR_RSM_LOGIN_ONLY" )) {
                                mHandler.sendEmptyMessage(5);
                            } else if (loginresult.equals("DeviceAlreadyRegistered")) {
                                mHandler.sendEmptyMessage(6);
                            } else if (loginresult.equals("Application Version Not Allowed")) {
                                mHandler.sendEmptyMessage(8);
                            }
                            else {
                                mHandler.sendEmptyMessage(2);//notactive
                            }
                        } else {

                            // A record with exactly four parts goes through a server-versus-device
                            // date check first. Any other part count is stored without that check.
                            if (loginresult.split("~").length == 4) {

                                // Part 3 holds a date-time. Its first space-separated token is the
                                // MM/dd/yyyy date that is compared with today's date on the
                                // device.
                                String loginDate = loginresult.split("~")[3];
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                                String currentDate = sdf.format(Calendar.getInstance().getTime());
                                String serverDate = loginDate.split(" ")[0];
                                Date d1 = sdf.parse(serverDate);
                                Date d2 = sdf.parse(currentDate);

                                // Both dates come from the same formatter, so both are local
                                // midnights, and whole days since the epoch compare cleanly.
                                // A day is 86,400,000 ms, so "01/02/1970" parsed at UTC
                                // gives day 1. The values stay far below the int limit.
                                int serverDays = (int) (d1.getTime() / DateUtils.DAY_IN_MILLIS);
                                int currentDays = (int) (d2.getTime() / DateUtils.DAY_IN_MILLIS);

                                // Zero means the server date and the device date are the same day.
                                // A difference in either direction sends code 3, the clock dialog,
                                // and nothing is saved.
                                int diff = serverDays - currentDays;
                                if(diff == 0){
                                    editor = sharedpreferences.edit();
                                    editor.putBoolean("isLoginChecked", iskeepLogin);
                                    editor.putString("LoginId", loginid.getText().toString());
                                    // Part 0 is saved as empid, part 2 as mobileNumber and part 3
                                    // as username. Part 1 is not kept in this branch.
                                    editor.putString("empid", loginresult.split("~")[0]);
                                    editor.putString("username", loginresult.split("~")[3]);
                                    editor.putString("mobileNumber", loginresult.split("~")[2]);
                                    editor.putBoolean("isft", true);
                                    editor.putString("serverDate", loginDate.split(" ")[0]);
                                    editor.putString("firebaseToken", fcmToken);
                                    // With exactly four parts, indexes 5 and 6 are out of range,
                                    // so in this branch the catches always store an empty
                                    // designation and group.
                                    try {
                                        editor.putString("designation", loginresult.split("~")[5]);
                                    }
                                    catch (Exception e) {
                                        editor.putString("designation", "");
                                    }
                                    try {
                                        editor.putString("group", loginresult.split("~")[6]);
                                    }
                                    catch (Exception e) {
                                        editor.putString("group", "");
                                    }

                                    // commit writes synchronously on this worker thread, so the
                                    // values are saved before HomeActivity is started.
                                    editor.commit();
                                    Intent intent = new Intent(Login.this, HomeActivity.class);
                                    startActivity(intent);
                                    // finish removes the login screen from the back stack, so Back
                                    // from the home screen does not return here.
                                    finish();
                                }
                                else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } else {

                                // This branch reads index 4, so it needs at least five parts.
                                // Records of one to three parts throw at an earlier index before
                                // commit, so the outer catch shows "Error Occurred" and nothing is
                                // saved.
                                editor = sharedpreferences.edit();
                                editor.putBoolean("isLoginChecked", iskeepLogin);
                                editor.putString("LoginId", loginid.getText().toString());
                                editor.putString("empid", loginresult.split("~")[0]);
                                editor.putString("lvlId", loginresult.split("~")[1]);
                                editor.putString("username", loginresult.split("~")[3]);
                                editor.putString("mobileNumber", loginresult.split("~")[2]);
                                // The full server date-time is kept here, while the four-part
                                // branch keeps only the date as serverDate.
                                editor.putString("serverDateTime",loginresult.split("~")[4]);
                                editor.putBoolean("isft", true);
                                editor.putString("firebaseToken", fcmToken);
                                try {
                                    editor.putString("designation", loginresult.split("~")[5]);
                                }
                                catch (Exception e) {
                                    editor.putString("designation", "");
                                }
                                try {
                                    editor.putString("group", loginresult.split("~")[6]);
                                }
                                catch (Exception e) {
                                    editor.putString("group", "");
                                }
                                editor.commit();
                                Intent intent = new Intent(Login.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }//null
                } catch (Exception e) {
                    // Any exception from building, sending or reading the call ends here and is
                    // shown as a generic "Error Occurred" dialog through mHandlerError.
                    Message msg=Message.obtain();
                    Bundle bd=new Bundle();
                    bd.putString("error","Error Occurred");
                    msg.setData(bd);
                    msg.what =1;
                    mHandlerError.sendMessage(msg);
                }
                // Runs after success, rejection, a null reply and exceptions alike, because the
                // catch above handles every Exception.
                progDailog.dismiss();

            }
        };
        t.start();
    }

    /**
     * Created on the main thread while the activity is constructed, so its messages run on the UI
     * thread, where dialogs can be shown.
     */
    Handler mHandlerError=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Only what == 1 is handled. The dialog text is read from the message's Bundle under
            // "error".
            if(msg.what==1)
            {
                Bundle bd=msg.getData();
                showDialog(bd.getString("error"));
            }
        }
    };


    /**
     * Turns the numeric codes from checkForLogin into messages. Code 8 opens the update dialog
     * instead of the plain failure dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0)
                showDialog("Invalid UserId or Password");
            else if (msg.what == 1)
                showDialog("Only SM/ASM is Allowed");
            else if (msg.what == 2)
                showDialog("UserId is not Active Contact Administrator");
            else if (msg.what == 3)
                showDialog("Your Device Clock Date is Not Correct Please Change Your Date Time Setting to Current Date");
            else if (msg.what == 3)
                showDialog("Your Device Clock Date is Not Correct Please Change Your Date Time Setting to Current Date");
            else if (msg.what == 4)
                showDialog("Couldn't get the location. Make sure location is enabled on the device");
            else if (msg.what == 5)
                showDialog("Only FLM Or RSM Allowed");
            else if (msg.what == 6)
                showDialog("Not allowed to login from this device");
            else if (msg.what == 7)
                showDialog("Not Authorized To Use App From This Device");
            else if (msg.what == 8)
            {
                showUpdateVersionDialog("Unable to login. Application Version Not Allowed, Kindly update your application");
            }

        }
    };


    /**
     * The single button only closes the dialog and leaves the fields as they were for another
     * attempt.
     */
    void showDialog(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Login Failed");
        dialog.setMessage(msg);
        dialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }


    /**
     * Cancel closes the dialog. Update opens the app's store page through ACTION_VIEW. Any
     * exception while building or showing the dialog is only printed.
     */
    void showUpdateVersionDialog(String msg) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Unable to login");
            dialog.setMessage(msg);
            dialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            dialog.setNegativeButton("Update", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.application.bmc.shaiganflm"));
                    startActivity(intent);
                    dialog.dismiss();
                }

            });
            dialog.show();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Creating google api client object
     *
     */

    protected synchronized void buildGoogleApiClient() {
        // Registers this activity for connection callbacks. connect is called in onStart, and
        // onConnected then starts the updates.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Creating location request object
     *
     */
    protected void createLocationRequest() {
        // Requests updates every 7 s, no faster than every 2.5 s, at high accuracy, and only after
        // the device has moved 3 m.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FATEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects only on the Play path, and only if onCreate built the client.
        if (!isHuaweiAndPlayServicesUnAvaiable(this)) {
            if (mGoogleApiClient != null) {
                mGoogleApiClient.connect();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the location updates of both paths once the screen is gone, after a login too.
        if (mGoogleApiClient != null) {
            // Updates are removed only while the client is connected, but disconnect runs in
            // either case.
            if (mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
        // The Huawei client exists only if intializeHuaweiLocationRequest got past its permission
        // checks at least once.
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on every resume, so the update-required dialog comes back if the user
        // returns without updating.
        if (!isHuaweiAndPlayServicesUnAvaiable(this)) {
            checkPlayServices();
        }
    }

    /**
     * Method to verify google play services on the device
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        // For update-required, a recoverable error shows a non-cancelable resolution dialog with
        // request code 1000. Otherwise the method shows a toast and finishes the activity. Both
        // cases return false.
        if (resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        PLAY_SERVICES_RESOLUTION_REQUEST);
                errorDialog.setCancelable(false);
                errorDialog.setCanceledOnTouchOutside(false);
                errorDialog.show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        //Once connected with google api, get the location
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension. onConnected then registers for updates again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failure is only logged. mLastLocation keeps its value, so a login click still reports
        // that GPS is required while it is null.
        Log.i("", "Connection failed: ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
    }

    /**
     * The Play client calls this on the main thread. It only keeps the newest fix for the next
     * login click.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Assign the new location
        mLastLocation = location;
    }

    protected void startLocationUpdates() {
        // All five permissions must be granted, including phone state and storage. If any is
        // missing, the explanation dialog is shown instead of registering for updates.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            AlertBoxForPermission();
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, which is fine location in the order both request
        // dialogs use. A grant causes no action here; updates start on the next onConnected or
        // login click. A denial sends the user to the app settings.
        switch (requestCode) {
            case 20:

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    AlertBox();
                }
                break;
        }
    }

    public void AlertBox() {
        new AlertDialog.Builder(this)
                .setTitle("Permission Should be Granted")
                .setCancelable(false)
                .setMessage("Please allow permissions to continue")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Opens this app's system settings page so the permissions can be granted
                        // there, with request code 20.
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(i, 20);

                    }
                }).show();
    }


    //for huawei mobiles
    /**
     * Returns true on Huawei devices where Google Play services are not available.
     *
     * @param activity the calling activity
     */
    public static boolean isHuaweiAndPlayServicesUnAvaiable(Activity activity) {
        // An exact, case-sensitive match on the manufacturer string. For any other maker this
        // returns false without checking Play services.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            return !isPlayServicesAvailable(activity);
        } else {
            return false;
        }
    }

    public static boolean isPlayServicesAvailable(Activity activity) {
        // Any result other than SUCCESS counts as unavailable, including update-required.
        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else {
            return false;
        }
    }

    public void intializeHuaweiLocationRequest() {
        // Both branches check the same five permissions and return early if any is missing. They
        // differ only in which dialog is shown, and both dialogs request the same set with code
        // 20.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            Log.i("Huawei SDK check", "sdk < 28 Q");
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                AlertBoxForPermission();

                // The early return leaves the client, settings client, request and callback as
                // they were, so they are still null on a first call.
                return;
            }

        } else {
            //in android Q
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                AlertBoxForPermissionHuawei();

                return;
            }
        }

        // A new callback replaces the one of an earlier call, so that one stops first.
        if (fusedLocationProviderClient != null)
            fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        // init fused location provider client
        fusedLocationProviderClient = com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(this);
        // init settings client
        settingsClient = com.huawei.hms.location.LocationServices.getSettingsClient(this);
        // set location request parameters
        mLocationRequestHuawei = new com.huawei.hms.location.LocationRequest();
        // Asks for updates every 10 s at high accuracy. Unlike the Play request, no fastest
        // interval or displacement is set.
        mLocationRequestHuawei.setInterval(10000);
        mLocationRequestHuawei.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Runs on the main looper passed in requestLocationUpdatesWithCallback, so its writes to
        // mLastLocation and the coordinates happen on the same thread that runs onClick.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    List<Location> locations = locationResult.getLocations();
                    if (!locations.isEmpty()) {
                        //obtain end location coordinates: longitude, latitude and accuracy
                        Log.i("Huawei SDK check now", "onLocationResult location[Longitude,Latitude,Accuracy]:"
                                + locations.get(0).getLongitude() + ","
                                + locations.get(0).getLatitude() + ","
                                + locations.get(0).getAccuracy()
                        );
                        // Takes the first location of the batch as the current fix.
                        mLastLocation = locations.get(0);
                        latitude = mLastLocation.getLatitude();
                        longitude = mLastLocation.getLongitude();
                    }
                }
            }

            @Override
            public void onLocationAvailability(com.huawei.hms.location.LocationAvailability locationAvailability) {
                // Availability is only logged and never clears mLastLocation.
                if (locationAvailability != null) {
                    boolean flag = locationAvailability.isLocationAvailable();
                    Log.i("Huawei SDK check now", "onLocationAvailability isLocationAvailable:" + flag);
                }
            }
        };
    }

    /**
     * Initiate location updates with a callback object.
     */
    private void requestLocationUpdatesWithCallback() {
        // If intializeHuaweiLocationRequest returned early on a first call, settingsClient is
        // still null, and the resulting exception is caught below and only logged.
        try {
            // check devices setting before request location updates
            com.huawei.hms.location.LocationSettingsRequest.Builder builder = new com.huawei.hms.location.LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequestHuawei);
            com.huawei.hms.location.LocationSettingsRequest locationSettingsRequest = builder.build();
            // Location updates are requested only after the device settings pass the check for
            // this request.
            settingsClient.checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener(new OnSuccessListener<com.huawei.hms.location.LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(com.huawei.hms.location.LocationSettingsResponse locationSettingsResponse) {
                            // Registers mLocationCallback on the main looper. Success or failure
                            // of that registration is only logged.
                            Log.i("Huawei SDK check", "check location settings success");
                            //request location updates
                            fusedLocationProviderClient.requestLocationUpdates(mLocationRequestHuawei, mLocationCallback, Looper.getMainLooper())
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            Log.i("Huawei SDK check", "requestLocationUpdatesWithCallback onSuccess");
                                        }
                                    })
                                    .addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception e) {
                                            Log.e("Huawei SDK check", "requestLocationUpdatesWithCallback onFailure:" + e.getMessage());
                                        }
                                    });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.e("Huawei SDK check", "checkLocationSetting onFailure:" + e.getMessage());
                            // The dialog for status 6 is started with request code 0. Other status
                            // codes are ignored.
                            int statusCode = ((com.huawei.hms.common.ApiException) e).getStatusCode();
                            switch (statusCode) {
                                case 6: // resolution required
                                    try {
                                        com.huawei.hms.common.ResolvableApiException rae = (com.huawei.hms.common.ResolvableApiException) e;
                                        rae.startResolutionForResult(Login.this, 0);
                                    } catch (android.content.IntentSender.SendIntentException sie) {
                                        Log.e("Huawei SDK check", "PendingIntent unable to execute request.");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("Huawei SDK check", "requestLocationUpdatesWithCallback exception:" + e.getMessage());
        }
    }



    /**
     * Explains the location use, then asks for five permissions with request code 20, and the
     * answer comes back in onRequestPermissionsResult. The dialog cannot be cancelled, so OK is
     * the only way out.
     */
    public void AlertBoxForPermission() {
        new AlertDialog.Builder(this)
                .setTitle("Background Location Access")
                .setCancelable(false)
                .setMessage("This app collects location data to enable Login even when the app is closed or not in use. \n\n" +
                        "This data is not used to provide ads/support advertising/support ads.\n\n")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(Login.this,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.READ_PHONE_STATE,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                20);

                    }
                }).show();
    }

    /**
     * Uses the same text, permissions and request code as AlertBoxForPermission. It is shown on
     * the Huawei path above P.
     */
    public void AlertBoxForPermissionHuawei() {
        new AlertDialog.Builder(this)
                .setTitle("Background Location Access")
                .setCancelable(false)
                .setMessage("This app collects location data to enable Login even when the app is closed or not in use. \n\n" +
                        "This data is not used to provide ads/support advertising/support ads.\n\n")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(Login.this,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.READ_PHONE_STATE,
                                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                },
                                20);
                    }
                }).show();
    }
}
