/*
 * Bridges RxPermissions and the platform's fragment permission API. RxPermissions stores a subject
 * per pending name and asks this fragment to request those names. The result callback then emits
 * one Permission on each matching subject, completes it and drops it from the map. The grant and
 * revoke checks read from the attached activity, so the fragment must be added first.
 */
package com.tbruyelle.permissions;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one pending PublishSubject per permission name, keyed by that name.
 */
public class RxPermissionsFragment extends Fragment {

    private boolean logging;

    /**
     * Keyed by permission name; an entry lives from the request until its result is delivered.
     */
    private Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retained across configuration changes so the pending subjects survive until the result
        // arrives.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissions(@NonNull String[] permissions) {
        // This call exists only from API 23, so callers must check the version. The result comes
        // back with request code 42.
        requestPermissions(permissions, 42 /* requestCode */);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code only reach super.
        if (requestCode == 42) {
            // Rationale flags are read after the user answered, so they reflect that answer.
            boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
            }
            // Hands over to the overload below, which takes the rationale flags as an argument
            // instead of reading them from the platform.
            onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationale);
        }
    }

    void onRequestPermissionsResult(String[] permissions,
           int[] grantResults, boolean[] shouldShowRequestPermissionRationale) {
        for (int i = 0, size = permissions.length; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);

            // Find the corresponding subject
            PublishSubject<Permission> subject = subjects.get(permissions[i]);
            if (subject == null) {
                // No subject found
                Log.e("RxPermissions", "RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                return;
            }
            // The subject is removed before emitting, so a lookup made during onNext no longer
            // finds it.
            subjects.remove(permissions[i]);
            // grantResults is indexed by the same i as permissions and must be at least as long.
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            // The rationale flag is stored in the Permission, but RxPermissions.request reads only
            // granted.
            subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale[i]));
            // Completing after the single onNext lets the merged stream in RxPermissions.request
            // finish and emit its list.
            subject.onComplete();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isGranted(String permission) {
        // checkSelfPermission on Activity exists only from API 23, hence the TargetApi annotation.
        // getActivity is null until the fragment is attached.
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isRevoked(String permission) {
        // True when device policy has revoked the permission for this package; RxPermissions then
        // reports it as denied without asking.
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    public PublishSubject<Permission> getSubjectByPermission(@NonNull String permission) {
        return subjects.get(permission);
    }

    public boolean containsByPermission(@NonNull String permission) {
        return subjects.containsKey(permission);
    }

    public PublishSubject<Permission> setSubjectForPermission(@NonNull String permission,@NonNull PublishSubject<Permission> subject) {
        // Replaces any subject already stored for the name and returns the previous one, or null.
        return subjects.put(permission, subject);
    }

    void log(String message) {
        // Messages are logged only when logging is true.
        if (logging) {
            Log.d("RxPermissions", message);
        }
    }
}
