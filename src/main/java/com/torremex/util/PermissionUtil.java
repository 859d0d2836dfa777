/*
 * Handles the runtime permission round trip for a fixed set of location, phone-state and storage
 * permissions through a lazily created singleton. requestPermissions reports success at once when
 * nothing is missing, or else asks the system for just the missing permissions. The activity's
 * permission-result callback must then hand the arrays to requestResult, which turns them into
 * success, fail or reject on the same callback interface.
 */
package com.torremex.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：申请清单中的危险权限（定位、电话状态、存储），结果通过 PermissionCallBack 返回
 */
public class PermissionUtil {
    private static PermissionUtil instance;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    /**
     * Asks for the permissions not granted yet; with all granted it reports success at once.
     */
    public void requestPermissions(Activity activity, int requestCode, PermissionCallBack callBack) {
        // Collects only the permissions still missing, so a repeat call after a partial grant asks
        // for fewer.
        List<String> denied = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onPermissionSuccess();
        } else {
            // No callback fires here; the answer arrives later through the activity, tagged with
            // requestCode.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    /**
     * From onRequestPermissionsResult: all granted is success; a denial the system may ask again
     * is a fail, one it will no longer ask ("don't ask again") is a reject.
     */
    public void requestResult(Activity activity, String[] permissions, int[] grantResults, PermissionCallBack callBack) {
        // Stops at the first denial, so only one callback is made; an empty grantResults array
        // falls through to success.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    callBack.onPermissionFail();
                } else {
                    callBack.onPermissionReject("应用缺少定位、电话或存储权限，请在设置-应用权限中开启");
                }
                return;
            }
        }
        callBack.onPermissionSuccess();
    }

    public interface PermissionCallBack {
        void onPermissionSuccess();

        void onPermissionReject(String message);

        void onPermissionFail();
    }
}
