/*
 * On API 23 and above, asks at runtime for the storage, camera and phone-state permissions the app
 * does not yet hold, in one request.
 */
package com.jalrafen.jjcm.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public final class PermissionUtil {

    private static String writeStoragePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static String cameraPermission = "android.permission.CAMERA";
    private static String contactsPermission = "android.permission.WRITE_CONTACTS";
    private static String phoneStatePermission = "android.permission.READ_PHONE_STATE";
    private static String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
    private static String coarseLocationPermission = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * 请求App权限：存储，相机，电话状态
     */
    public static void requestAppPermissions(Activity activity) {

        // Only the permissions in this array are requested; edit it to change the set.
        String[] permissions = new String[]{writeStoragePermission, cameraPermission, phoneStatePermission};
        // Below API 23, permissions are granted at install time, so nothing is done.
        if (Build.VERSION.SDK_INT >= 23) {
            // android 6需要动态授权
            ArrayList<String> permissionList = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                String perm = permissions[i];
                //检测是否有权限
                int hasPermission = activity.checkSelfPermission(perm);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    // 不放行
                    permissionList.add(perm);
                }
            }
            // The list is copied into an array because requestPermissions takes String[].
            String[] strings = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                strings[i] = permissionList.get(i);
            }
            // When every permission is already granted, no request is made and no dialog appears.
            if (permissionList.size() > 0) {
                // This request code comes back to the activity's onRequestPermissionsResult, which
                // must match it.
                activity.requestPermissions(strings, 0x12);
            }
        }
    }

}
