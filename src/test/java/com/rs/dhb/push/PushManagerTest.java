package com.rs.dhb.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.rs.dhb.PushCallback;
import com.rs.dhb.push.activity.PushService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push bridge as the home screen uses it (HomeModel.openPush): PushManager starts push, binds
 * the push service, and the service hands the callback the registration id that the home screen
 * then sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @Test
    public void registeredCallbackGetsTheRegistrationIdFromThePushService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // push stays bound for the process; a home screen opened by an earlier test left it so
        PushManager.unbind();
        // signed in (LoginActivity), then the home screen registers
        PushManager.init();
        Intent bind = new Intent(app, PushService.class);
        PushService service = Robolectric.buildService(PushService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PushService.class), service.onBind(bind));
        final List<String> results = new ArrayList<>();

        PushManager.register(app, new PushCallback.Stub() {
            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
            }

            @Override
            public void callback(String result) {
                results.add(result);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        String registrationId = PushManager.getRegistrationId(app);
        assertFalse(registrationId.isEmpty());
        assertEquals(1, results.size());
        assertEquals(registrationId, results.get(0));

        PushManager.unbind();
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }
}
