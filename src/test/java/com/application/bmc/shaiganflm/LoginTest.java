package com.application.bmc.shaiganflm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LoginTest extends BackendTestBase {

    /**
     * Login needs a location before it sends anything (formChecksStopTheLogin gets "Gps Location
     * Required" without one), so most tests pass this fix to onLocationChanged first. Its time is
     * the moment of the call.
     */
    static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.52);
        location.setLongitude(74.35);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static void tapLogin(Login login, String id, String password) {
        ((EditText) login.findViewById(R.id.loginid)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // The click returns before the reply arrives, so callers wait for its effects with
        // waitFor.
        login.findViewById(R.id.loginb).performClick();
    }

    /** The newest dialog other than the progress dialog and other than the one shown before. */
    static AlertDialog nextDialog(AlertDialog before) throws InterruptedException {
        return waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // waitFor polls again on null. getLatestAlertDialog keeps returning the last dialog,
            // so comparing with before makes a second login wait for a new one. ProgressDialog is
            // a subclass of AlertDialog, so without the instanceof check a progress dialog would
            // pass.
            return latest != before && latest != null && !(latest instanceof ProgressDialog) ? latest : null;
        });
    }

    /** Waits until Login starts HomeActivity, passing over the other activities it started. */
    static void awaitHomeActivity(Login login) throws InterruptedException {
        waitFor(() -> {
            // Each call takes one intent off the queue of started activities, so intents ahead of
            // HomeActivity's are used up here and a later check starts after them.
            for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(HomeActivity.class.getName()))
                    return true;
            }
            // Like null, false makes waitFor idle the looper and try again, up to 200 times with
            // 25 ms between tries.
            return false;
        });
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs what the click posted to the main looper, such as a started activity or the next
        // dialog, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        // Builds the same form the expected strings use, such as "Login Failed: Invalid UserId or
        // Password".
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    @Test
    public void loginStoresTheReplyAndOpensHome() throws Exception {
        // An afternoon on the device's clock: the login time is sent on the 24-hour clock.
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the offset that puts the local hour at 15. With utcHour 3, (15 - 3 + 36) % 24 - 12
        // = -12 gives GMT-12:00, and 3 - 12 is 15 on the day before; with utcHour 20 the result is
        // GMT-05:00. The +36 keeps the remainder non-negative, so offsets stay within -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (15 - utcHour + 36) % 24 - 12)));
        ActivityController<Login> started = Robolectric.buildActivity(Login.class).setup();
        Login login = started.get();
        login.onLocationChanged(fix());
        ((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
        try {
            tapLogin(login, "asm1", "asm@123");
            // The time is parsed with HH: a time written on a 12-hour clock would read 03 instead
            // of 15, miss by twelve hours and fail the one-minute bound below.
            long sent = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(login.loginDateTime).getTime();
            assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60000);
        } finally {
            // Restored in finally so that a failed check doesn't leave the shifted zone to later
            // tests; the wait below needs no particular zone.
            TimeZone.setDefault(zone);
        }

        awaitHomeActivity(login);
        SharedPreferences prefs = login.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        assertEquals("101", prefs.getString("empid", null));
        assertEquals("rl4", prefs.getString("lvlId", null));
        assertEquals("Ahmed Khan", prefs.getString("username", null));
        assertEquals("03001234567", prefs.getString("mobileNumber", null));
        // serverDateTime is the server's own current time, so only its MM/dd/yyyy HH:mm:ss shape
        // is checked.
        assertTrue(prefs.getString("serverDateTime", "").matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("ASM", prefs.getString("designation", null));
        assertEquals("Cardio", prefs.getString("group", null));
        // This is true because the remember box was checked before the tap.
        assertTrue(prefs.getBoolean("isLoginChecked", false));
        // Login is expected to finish itself once it has started HomeActivity.
        assertTrue(login.isFinishing());
        started.pause().stop().destroy();
    }

    @Test
    public void serverRejectionsShowTheirDialogs() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.onLocationChanged(fix());

        tapLogin(login, "asm1", "wrong");
        AlertDialog dialog = nextDialog(null);
        assertEquals("Login Failed: Invalid UserId or Password", message(dialog));

        tapLogin(login, "mr3", "mr@789");
        // Passing the first dialog makes this wait for the dialog of the second login on the same
        // screen.
        dialog = nextDialog(dialog);
        assertEquals("Login Failed: UserId is not Active Contact Administrator", message(dialog));

        // An app older than the server's minimum version.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        Login oldApp = Robolectric.buildActivity(Login.class).setup().get();
        oldApp.onLocationChanged(fix());
        tapLogin(oldApp, "asm1", "asm@123");
        dialog = nextDialog(dialog);
        assertEquals("Unable to login: Unable to login. Application Version Not Allowed, Kindly update your application", message(dialog));
        // The negative button of this dialog is expected to open the app's store page.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        Intent store = shadowOf(oldApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.application.bmc.shaiganflm", store.getDataString());
    }

    @Test
    public void fourFieldReplyPassesOnlyOnTheServersDate() throws Exception {
        // A one-element array lets the handler read each reply set below, since a lambda can't see
        // a reassigned local.
        String[] reply = new String[1];
        HttpServer fourFields = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Answers every request with the same SOAP envelope, whatever its path or action.
        fourFields.createContext("/", exchange -> {
            byte[] body = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><R><Result>" + reply[0]
                    + "</Result></R></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fourFields.start();
        pointAppAt(fourFields.getAddress().getPort());
        try {
            Login login = Robolectric.buildActivity(Login.class).setup().get();
            login.onLocationChanged(fix());
            SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy");
            reply[0] = "101~rl4~03001234567~" + day.format(new Date(System.currentTimeMillis() - 86400000L)) + " 10:00:00";
            tapLogin(login, "asm1", "asm@123");
            assertEquals("Login Failed: Your Device Clock Date is Not Correct Please Change Your Date Time Setting to Current Date",
                    message(nextDialog(null)));

            String today = day.format(new Date());
            // With the same reply dated today the login goes through, and only the date part is
            // kept as serverDate.
            reply[0] = "101~rl4~03001234567~" + today + " 10:00:00";
            tapLogin(login, "asm1", "asm@123");
            awaitHomeActivity(login);
            assertEquals(today, login.getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE).getString("serverDate", null));
        } finally {
            fourFields.stop(0);
        }
    }

    @Test
    public void formChecksStopTheLogin() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();

        // The checks come in this order: an empty id, an empty password, then a missing location.
        // Each is shown as a toast and nothing is sent.
        tapLogin(login, "", "asm@123");
        assertEquals(" Enter your Logins ID ", ShadowToast.getTextOfLatestToast());
        tapLogin(login, "asm1", "");
        assertEquals(" Enter your Password ", ShadowToast.getTextOfLatestToast());
        tapLogin(login, "asm1", "asm@123");
        assertEquals("Gps Location Required", ShadowToast.getTextOfLatestToast());

        login.onLocationChanged(fix());
        // Nothing listens on this port, so the request fails to connect and the dialog gives the
        // generic error.
        pointAppAt(closedPort());
        tapLogin(login, "asm1", "asm@123");
        AlertDialog dialog = nextDialog(null);
        assertEquals("Login Failed: Error Occurred", message(dialog));

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network at all the message differs from the one for the unreachable port
        // above.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapLogin(login, "asm1", "asm@123");
        assertEquals("Login Failed: Internet Connection Required", message(nextDialog(dialog)));
        // None of the failed attempts started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void deniedLocationPermissionLeadsToAppSettings() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Play services connected: location updates need the permissions first.
        login.onConnected(null);
        AlertDialog explanation = nextDialog(null);
        assertEquals("Background Location Access", shadowOf(explanation).getTitle());
        press(explanation, DialogInterface.BUTTON_POSITIVE);

        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Login asks with request code 20, and the same code is passed back below.
        assertEquals(20, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        int[] denied = new int[request.requestedPermissions.length];
        // Every requested permission is denied.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        login.onRequestPermissionsResult(20, request.requestedPermissions, denied);

        AlertDialog grantThem = nextDialog(explanation);
        assertEquals("Permission Should be Granted", shadowOf(grantThem).getTitle());
        press(grantThem, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opened is this app's own details page.
        assertEquals("package:com.application.bmc.shaiganflm", settings.getDataString());
    }

    @Test
    public void huaweiPathStartsLocationOnceTheRequestedPermissionsAreGranted() throws Exception {
        String manufacturer = Build.MANUFACTURER;
        // Build.MANUFACTURER is a static final field, so it is set through reflection and restored
        // in finally for the other tests.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        try {
            LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            // Location is switched on with GPS enabled, so updates can be requested once the
            // permissions are granted.
            shadowOf(locationManager).setLocationEnabled(true);
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            ActivityController<Login> started = Robolectric.buildActivity(Login.class).setup();
            Login login = started.get();

            // Unlike deniedLocationPermissionLeadsToAppSettings, this path shows the explanation
            // at setup without a call to onConnected.
            AlertDialog explanation = nextDialog(null);
            press(explanation, DialogInterface.BUTTON_POSITIVE);
            String[] requested = shadowOf(login).getLastRequestedPermission().requestedPermissions;
            assertTrue(Arrays.asList(requested).contains(Manifest.permission.ACCESS_COARSE_LOCATION));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(requested);
            // A fresh int array is all zeros and PERMISSION_GRANTED is 0, so every permission
            // reads as granted, matching grantPermissions above.
            login.onRequestPermissionsResult(20, requested, new int[requested.length]);

            tapLogin(login, "asm1", "asm@123");
            assertEquals("Gps Location Required", ShadowToast.getTextOfLatestToast());
            // No new dialog appeared, so the latest is still the explanation.
            assertEquals(explanation, ShadowAlertDialog.getLatestAlertDialog());

            // The fix is delivered through the location manager's listeners rather than by calling
            // onLocationChanged as the other tests do.
            shadowOf(locationManager).simulateLocation(fix());
            shadowOf(Looper.getMainLooper()).idle();
            tapLogin(login, "asm1", "asm@123");
            awaitHomeActivity(login);
            // The finished screen leaves no location updates running.
            started.pause().stop().destroy();
            assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }
}
