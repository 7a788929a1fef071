/*
 * Stand-in for the Bluetooth printer SDK (com.printer.bluetooth), a vendor jar that no registry
 * serves. It opens a plain serial-port (SPP) socket to the device it is given, off the main
 * thread, and answers through the handler the app registers: what = 1 connected, 2 disconnected,
 * 3 connection failed. write() sends bytes to the connected printer.
 */
package com.printer.bluetooth.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.util.UUID;

public class BluetoothPrinterConnection {
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_DISCONNECTED = 2;
    public static final int STATE_CONNECT_FAILED = 3;
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Context context;
    private final Handler handler;
    private BluetoothDevice device;
    private BluetoothSocket socket;

    public BluetoothPrinterConnection(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public synchronized void connect(final BluetoothDevice device) {
        this.device = device;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
                    s.connect();
                    synchronized (BluetoothPrinterConnection.this) {
                        socket = s;
                    }
                    handler.obtainMessage(STATE_CONNECTED).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(STATE_CONNECT_FAILED).sendToTarget();
                }
            }
        }).start();
    }

    public synchronized void write(byte[] data) throws IOException {
        if (socket == null) throw new IOException("printer not connected");
        socket.getOutputStream().write(data);
        socket.getOutputStream().flush();
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        handler.obtainMessage(STATE_DISCONNECTED).sendToTarget();
    }
}
