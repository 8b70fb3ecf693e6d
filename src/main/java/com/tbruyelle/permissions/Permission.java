/*
 * Immutable result for one runtime permission: its name, whether it was granted, and whether a
 * rationale should be shown. equals and hashCode both use all three fields, so two results with
 * the same name but different flags are not equal.
 */
package com.tbruyelle.permissions;

public class Permission {

    public final String  name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            Permission that = (Permission) o;
            // The two flags are compared first; the names are compared only when both flags match.
            if (granted == that.granted && shouldShowRequestPermissionRationale == that.shouldShowRequestPermissionRationale) {
                result = name.equals(that.name);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds each flag in as 1 or 0 with multiplier 31. A granted result with no rationale
        // gives 31 * (31 * nameHash + 1).
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        return 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
