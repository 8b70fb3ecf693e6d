/*
 * Turns the fragment's callback-based permission request into an Observable. request sorts each
 * name into granted, revoked by policy, or pending. Pending names get a PublishSubject stored in
 * the fragment, and names that are new are sent in one batch. All results are then merged,
 * collected and reduced to a single Boolean. The constructor attaches the fragment at once,
 * because request needs it attached.
 */
package com.tbruyelle.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;
import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through the retained fragment RxPermissionsFragment, which it
 * adds to the activity under the tag "RxPermissions" (or finds there).
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private RxPermissionsFragment fragment;

    public RxPermissions(@NonNull Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            // commitAllowingStateLoss allows the add even after the activity has saved its state.
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Runs the add now so the fragment is attached and getActivity works for the checks in
            // request.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Requests the permissions not yet granted (below API 23 all count as granted) and emits once:
     * true only if every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        for (String permission : permissions) {
            fragment.log("Requesting permission " + permission);
            // The version check comes first, so isGranted, which needs API 23, is never reached on
            // older systems.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || fragment.isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true, false)));
            } else if (fragment.isRevoked(permission)) {
                results.add(Observable.just(new Permission(permission, false, false)));
            } else {
                // A request still pending for the same name is shared instead of sent again.
                PublishSubject<Permission> subject = fragment.getSubjectByPermission(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.setSubjectForPermission(permission, subject);
                    toRequest.add(permission);
                }
                results.add(subject);
            }
        }
        if (!toRequest.isEmpty()) {
            // One system request covers all new names; a name repeated within the same call finds
            // the subject just stored, so it is sent only once.
            fragment.requestPermissions(toRequest.toArray(new String[0]));
        }
        // merge finishes only after every source completes, and toList then emits once. An empty
        // permission list emits true.
        return Observable.merge(results).toList().toObservable().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission permission : list) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
