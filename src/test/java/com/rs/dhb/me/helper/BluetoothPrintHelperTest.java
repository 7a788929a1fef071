/*
 * Checks that the print settings screen lists a bonded Bluetooth device and connects to it on a
 * tap. Permissions, the adapter's enabled state and its bonded set are arranged through
 * Robolectric shadows before the activity is built, so the screen can read them while it is
 * created. The connection shows in the static PrintSettingActivity.printerConnection and
 * isConnected, which the after method clears.
 */
package com.rs.dhb.me.helper;

import static com.rs.dhb.me.activity.MeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.me.activity.MeScreens;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import rs.dhb.manager.me.activity.PrintSettingActivity;

/**
 * Bluetooth printing from the print settings: a paired printer is listed, a tap connects to it
 * and the screen then offers the test page.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrintHelperTest {

    @Before
    public void start() throws Exception {
        MeScreens.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void forgetThePrinter() {
        // These statics outlive the activity, so without the reset a later test would begin as
        // already connected.
        PrintSettingActivity.printerConnection = null;
        PrintSettingActivity.isConnected = false;
        MeScreens.stop();
    }

    @Test
    public void connectsToAPairedPrinter() throws Exception {
        // Granted to the application before the activity starts, covering BLUETOOTH_CONNECT and
        // BLUETOOTH_SCAN as well as BLUETOOTH and BLUETOOTH_ADMIN.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));

        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView action = settings.findViewById(R.id.list_right);
        assertEquals(settings.getString(R.string.me_print_search), action.getText().toString());

        // The RecyclerView has no size in the test until it is measured and laid out, and without
        // that no view holder exists for position 0. The two calls give it an exact 480 by 800
        // box.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Once connected, the list_right text changes from the search label to the test label, and
        // the connection's device has the paired address.
        waitFor(() -> PrintSettingActivity.isConnected);
        assertEquals(settings.getString(R.string.me_print_test), action.getText().toString());
        assertEquals(printer.getAddress(), PrintSettingActivity.printerConnection.getDevice().getAddress());
    }
}
