/*
 * Robolectric tests that send device-admin broadcasts to AdminReceiver.onReceive and then read
 * fields recorded by a substitute DevicePolicyManager shadow. The shadow stores the profile name
 * and the component passed to setProfileEnabled. One test covers provisioning completion: the
 * profile is named, enabled, and MainActivity is started. The other checks that enabling the admin
 * turns the profile on only after the app is profile owner.
 */
package com.alrerex.appcloner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDevicePolicyManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdminReceiverTest.ProfileShadow.class)
public class AdminReceiverTest {

    @Implements(DevicePolicyManager.class)
    public static class ProfileShadow extends ShadowDevicePolicyManager {
        String name;
        ComponentName enabled;

        @Implementation
        protected void setProfileName(ComponentName admin, String profileName) {
            name = profileName;
            throw new SecurityException();
        }

        @Implementation
        protected void setProfileEnabled(ComponentName admin) {
            enabled = admin;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The class-level config registers ProfileShadow, so the extracted shadow has that type and
     * its fields persist across receiver calls within a test.
     */
    private final ProfileShadow dpm = Shadow.extract(app.getSystemService(DevicePolicyManager.class));
    private final ComponentName admin = AdminReceiver.component(app);

    @Test
    public void provisioningNamesEnablesAndOpensMain() {
        new AdminReceiver().onReceive(app, new Intent(DeviceAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE));
        assertEquals("Dual Apps", dpm.name);
        assertEquals(admin, dpm.enabled);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enabledOnlyWhenProfileOwner() {
        Intent enabled = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
        new AdminReceiver().onReceive(app, enabled);
        // Without profile ownership, setProfileEnabled is never called, so the field stays null.
        assertNull(dpm.enabled);
        dpm.setProfileOwner(admin);
        new AdminReceiver().onReceive(app, enabled);
        assertEquals(admin, dpm.enabled);
    }
}
