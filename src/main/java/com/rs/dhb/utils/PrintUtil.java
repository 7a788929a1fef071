package com.rs.dhb.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import rs.dhb.manager.me.activity.PrintSettingActivity;

/**
 * Prints text on the connected Bluetooth receipt printer (PrintSettingActivity.printerConnection)
 * with ESC/POS commands.
 */
public class PrintUtil {
    private static final String TAG = "PrintUtil";

    /**
     * Prints one line of text in the given character set. size is the ESC/POS character size
     * (GS ! n: 0x00 normal, 0x11 double width and height), align the alignment (ESC a n: 0 left,
     * 1 centre, 2 right).
     */
    public static void printText(Context context, String text, String charset, byte size, byte align)
            throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1D, 0x21, size}, 0, 3);
        out.write(new byte[]{0x1B, 0x61, align}, 0, 3);
        byte[] data = text.getBytes(charset);
        out.write(data, 0, data.length);
        out.write('\n');
        if (PrintSettingActivity.printerConnection == null) {
            Log.w(TAG, "no printer connected");
            return;
        }
        try {
            PrintSettingActivity.printerConnection.write(out.toByteArray());
        } catch (IOException e) {
            Log.e(TAG, "print failed", e);
        }
    }
}
