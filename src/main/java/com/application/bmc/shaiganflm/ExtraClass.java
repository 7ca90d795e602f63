package com.application.bmc.shaiganflm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.UUID;

/**
 * Settings and device details shared by the screens.
 */
public class ExtraClass {

    // The one shared-preferences file of the app.
    public static final String MyPREFERENCES = Login.MyPREFERENCES;

    // Base of the REST service and the SOAP endpoint. The backend is set with -Dbackend.url and
    // defaults to the stand-in server of stubs/backend on this machine.
    public static String url = System.getProperty("backend.url", "http://localhost:8080/");
    public static String URL = url + "LoginService.asmx";

    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /**
     * The device's Widevine id as "[b1, b2, ...]", readable from API 29 on where the IMEI is not;
     * "" when the device has no such id.
     */
    public static String getUniqueID(Context context) {
        try {
            MediaDrm mediaDrm = new MediaDrm(WIDEVINE_UUID);
            String id = Arrays.toString(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
            mediaDrm.close();
            return id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The phone's IMEI where READ_PHONE_STATE is granted, else "".
     */
    public static String getImeiOfPhone(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        return imei == null ? "" : imei;
    }
}
