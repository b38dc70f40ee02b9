/*
 * Finishes managed-profile setup: when provisioning completes it names and enables the profile,
 * then opens MainActivity. When admin is enabled, it enables the profile only if this package is
 * the profile owner. Both paths build their admin component through component(c).
 */
package com.alrerex.appcloner;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Admin receiver that names and enables the managed profile once it is provisioned.
 */
public class AdminReceiver extends DeviceAdminReceiver {

    public static ComponentName component(Context c) {
        return new ComponentName(c, AdminReceiver.class);
    }

    @Override
    public void onProfileProvisioningComplete(Context c, Intent intent) {
        DevicePolicyManager dpm = (DevicePolicyManager) c.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName cn = component(c);
        // Each call has its own try so that a failure to set the name still lets the enable step
        // run.
        try { dpm.setProfileName(cn, "Dual Apps"); } catch (Exception ignored) {}
        try { dpm.setProfileEnabled(cn); } catch (Exception ignored) {}
        Intent launch = new Intent(c, MainActivity.class);
        // The receiver's context is not an activity, so starting one from it needs NEW_TASK.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(launch);
    }

    @Override
    public void onEnabled(Context c, Intent intent) {
        DevicePolicyManager dpm = (DevicePolicyManager) c.getSystemService(Context.DEVICE_POLICY_SERVICE);
        try {
            // The check limits enabling to when this app owns the profile, and any exception is
            // swallowed so onEnabled never throws.
            if (dpm.isProfileOwnerApp(c.getPackageName())) {
                dpm.setProfileEnabled(component(c));
            }
        } catch (Exception ignored) {}
    }
}
