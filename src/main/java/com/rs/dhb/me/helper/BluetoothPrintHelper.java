/*
 * Drives Bluetooth printing through a printer connection and a connected flag, both kept in static
 * fields of PrintSettingActivity, so every instance shares one connection. connect() must run
 * first: it creates the connection when none is live and stores the default adapter, which
 * discover() and connectDevice() then use. Messages from the connection arrive on the handler,
 * which sets the shared flag, notifies the listener and closes the loading dialog that
 * connectDevice() opens.
 */
package com.rs.dhb.me.helper;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.printer.bluetooth.service.BluetoothPrinterConnection;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.utils.PrintUtil;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.io.UnsupportedEncodingException;

import rs.dhb.manager.me.activity.PrintSettingActivity;

public class BluetoothPrintHelper {
    public interface DiscoveryListener {
        void onDiscoveryStart();
        void onDiscoveryStop();
    }

    /**
     * Message codes the handler acts on; any other what value is ignored.
     */
    private static final int MSG_START_DISCOVERY = 1;
    private static final int MSG_STOP_DISCOVERY = 2;
    private static final int MSG_DISCOVERY_FAILED = 3;
    private BluetoothAdapter mBluetoothAdapter;
    private Context context;
    private DiscoveryListener listener;

    public BluetoothPrintHelper(Context context, DiscoveryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void connect() {
        // An existing connection is kept only while it is marked connected; otherwise a new one,
        // bound to this helper's handler, replaces it. The handler field initialiser runs before
        // any method call, so handler is set here.
        if (PrintSettingActivity.printerConnection == null||!PrintSettingActivity.isConnected) {
            PrintSettingActivity.printerConnection = new BluetoothPrinterConnection(context.getApplicationContext(), handler);
        }
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, the method shows a toast and returns, leaving mBluetoothAdapter null,
        // so discover() and connectDevice() must not be called afterwards.
        if (mBluetoothAdapter == null) {
            ToastUtil.show(context, AppGlobals.appContext.getString(R.string.shoujibu_nnl));
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            requestEnableBluetooth();
        }
        mBluetoothAdapter.startDiscovery();
    }

    public void discover() {
        mBluetoothAdapter.startDiscovery();
    }

    public void disconnect() {
        PrintSettingActivity.printerConnection.disconnect();
    }

    /**
     * Prints the first string with the option bytes 0x11 and 0x01 and the second with both bytes
     * 0, each encoded as GBK. If encoding fails on the first, the second is not printed.
     */
    public void printLines(String year, String arg) {
        try {
            PrintUtil.printText(context, year, "GBK", (byte) 0x11, (byte) 0x01);
            PrintUtil.printText(context, arg, "GBK", (byte) 0x00, (byte) 0x00);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    private void requestEnableBluetooth() {
        /* Enable auto turn on bluetooth */
        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        mIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
        context.startActivity(mIntent);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For example, what 1 sets isConnected true and calls onDiscoveryStart, while what 2
            // or 3 sets it false and calls onDiscoveryStop. All three close the loading dialog.
            switch (msg.what) {
                case MSG_START_DISCOVERY: {
                    PrintSettingActivity.isConnected = true;
                    if (listener != null) listener.onDiscoveryStart();
                    LoadingDialog.dismiss();
                    break;
                }
                case MSG_STOP_DISCOVERY: {
                    PrintSettingActivity.isConnected = false;
                    if (listener != null) listener.onDiscoveryStop();
                    LoadingDialog.dismiss();
                    break;
                }
                case MSG_DISCOVERY_FAILED: {
                    PrintSettingActivity.isConnected = false;
                    LoadingDialog.dismiss();
                    if (listener != null) listener.onDiscoveryStop();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void connectDevice(String address) {
        if (mBluetoothAdapter.isEnabled()) {
            // The loading dialog opens before the address is checked and closes only when the
            // handler receives one of its three messages.
            LoadingDialog.show(context, "");
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                PrintSettingActivity.printerConnection.connect(device);
            }
        }
    }

    /**
     * Drops pending messages and clears the listener and context, so the instance must not be used
     * again; connect() would fail on the null context.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
        listener = null;
        context = null;
    }
}
