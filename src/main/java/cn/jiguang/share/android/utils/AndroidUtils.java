/*
 * Static Android helpers for looking up resource ids by type and name, turning URL query and
 * fragment parameters into Bundles, checking network state, reading streams, building press-state
 * colours, converting dip to pixels, and probing the package manager for activities and content
 * providers. The type-specific id getters all delegate to getResourceId. That method first asks an
 * optional provider object and then falls back to the system lookup.
 */
package cn.jiguang.share.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StateSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

public class AndroidUtils {
    // 可选的资源解析对象，通过反射调用其 getResId 方法
    private static Object resProvider = null;

    // ******************** resource methods
    public static int getAnimId(Context context, String name) {
        return getResourceId(context, "anim", name);
    }

    public static int getArrayId(Context context, String name) {
        return getResourceId(context, "array", name);
    }

    public static int getColorId(Context context, String name) {
        return getResourceId(context, "color", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }

    public static int getStringId(Context context, String name) {
        return getResourceId(context, "string", name);
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getStyleId(Context context, String name) {
        return getResourceId(context, "style", name);
    }

    public static int getViewId(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getRawId(Context context, String name) {
        return getResourceId(context, "raw", name);
    }

    public static int getPluralsId(Context context, String name) {
        return getResourceId(context, "plurals", name);
    }

    /**
     * Returns 0 for a null context or for an empty type or name. Otherwise a positive id from
     * resProvider wins. A zero or negative id falls through to getIdentifier with the name as
     * given, then lowercased, so "Btn_OK" is retried as "btn_ok".
     */
    public static int getResourceId(Context context, String resType, String resName) {
        if (context != null && !TextUtils.isEmpty(resType) && !TextUtils.isEmpty(resName)) {
            int id = 0;
            if (resProvider != null) {
                try {
                    Class<?> clazz = resProvider.getClass();
                    Method method = clazz.getMethod("getResId", Context.class, String.class, String.class);
                    method.setAccessible(true);
                    // Any reflection failure is swallowed and leaves id at 0. This includes a null
                    // result that fails when it is unboxed.
                    id = (Integer) method.invoke(resProvider, context, resType, resName);
                } catch (Throwable ignored) {
                }
            }
            // 假如上面没拿到，转交给系统
            if (id <= 0) {
                String packageName = context.getPackageName();
                // Without a package name nothing can be looked up, so the unresolved id is
                // returned and no error message is printed.
                if (TextUtils.isEmpty(packageName)) {
                    return id;
                }
                if (id <= 0) {
                    id = context.getResources().getIdentifier(resName, resType, packageName);
                    if (id <= 0) {
                        id = context.getResources().getIdentifier(resName.toLowerCase(), resType, packageName);
                    }
                }

                if (id <= 0) {
                    // This only prints to stderr. Callers still receive the non-positive id and
                    // must check it.
                    System.err.println("failed to parse " + resType + " resource \"" + resName + "\"");
                }
            }
            return id;
        } else {
            return 0;
        }
    }

    /**
     * Splits on & and then on the first = only, so "a=b=c" gives key a the value "b=c". A pair
     * with no = maps to an empty string, and a later duplicate key overwrites the earlier one.
     * Null input gives an empty Bundle, while an empty string gives one entry with an empty key.
     */
    public static Bundle parseQuery(String pairs) {
        Bundle parameters = new Bundle();
        if (pairs != null) {
            String[] urlParameters = pairs.split("&");
            for (String parameter : urlParameters) {
                String[] keyValuePair = parameter.split("=", 2);
                if (keyValuePair.length >= 2 && keyValuePair[1] != null) {
                    parameters.putString(URLDecoder.decode(keyValuePair[0]), URLDecoder.decode(keyValuePair[1]));
                } else {
                    parameters.putString(URLDecoder.decode(keyValuePair[0]), "");
                }
            }
        }

        return parameters;
    }

    public static Bundle parseUrl(String urlString) {
        int protocolSeparatorIndex = urlString.indexOf("://");
        String tmpUrlString;
        if (protocolSeparatorIndex >= 0) {
            tmpUrlString = "http://" + urlString.substring(++protocolSeparatorIndex);
        } else {
            tmpUrlString = "http://" + urlString;
        }

        try {
            URL url = new URL(tmpUrlString);
            Bundle b = parseQuery(url.getQuery());
            // Fragment parameters are added after query parameters, so a key present in both takes
            // the fragment's value.
            b.putAll(parseQuery(url.getRef()));
            return b;
        } catch (Throwable th) {
            return new Bundle();
        }
    }

    /**
     * Returns false when there is no active network, when it is not connected, or when the lookup
     * throws, for example on a null context or a missing permission.
     */
    public static boolean isNetworkConnected(Context ctx) {
        boolean isConnected = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
            isConnected = (activeInfo != null && activeInfo.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    /**
     * Reads to the end of the stream in 1024-byte chunks, then closes it. If a read throws, the
     * stream stays open and the exception propagates.
     */
    public static byte[] readStream(InputStream iStream) throws IOException {
        ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (true) {
            int len = iStream.read(buf);
            if (len == -1) {
                break;
            } else {
                byteArr.write(buf, 0, len);
            }
        }
        iStream.close();
        return byteArr.toByteArray();
    }


    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        // States are matched in order. Pressed, selected or focused all show pressedColor, and the
        // wild card gives normalColor for every other state. Both arrays must keep the same length
        // and order.
        int[] colors = new int[]{pressedColor, pressedColor, pressedColor, normalColor};
        int[][] states = new int[4][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_selected};
        states[2] = new int[]{android.R.attr.state_focused};
        states[3] = StateSet.WILD_CARD;
        return new ColorStateList(states, colors);

    }

    public static int dipToPx(Context context, int dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dip at density
        // 1.5 is 4.5, plus 0.5 is 5.0, which truncates to 5.
        return (int) (dipValue * scale + 0.5);
    }

    public static HashMap<String, Object> bundleToMap(Bundle b) {
        // A null Bundle gives null, not an empty map. Values are put into the map as they are, so
        // nested Bundles are not converted.
        if (b == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> i = b.keySet().iterator();
        while (i.hasNext()) {
            String key = i.next();
            map.put(key, b.get(key));
        }
        return map;
    }

    /**
     * Joins with commas, no spaces and no trailing comma, so {"a","b"} gives "a,b". Null elements
     * appear as "null", and a null or empty array gives "".
     */
    public static String joinStrings(String[] array) {
        String str = "";
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (i == (array.length - 1)) {
                    str += array[i];
                } else {
                    str = str + array[i] + ",";
                }
            }

        }

        return str;
    }

    /**
     * Checks the app's own package. Any exception, including one from a null context, results in
     * false.
     */
    public static boolean hasOwnActivity(Context context, String clsName) {
        try {
            return hasActivity(context, context.getPackageName(), clsName);
        } catch (Throwable exception) {
        }

        return false;
    }

    public static boolean hasActivity(Context ctx, String packName, String clsName) {
        try {
            PackageManager pm = ctx.getPackageManager();
            ComponentName component = new ComponentName(packName, clsName);
            // getActivityInfo throws when the component is not declared, and that is the normal
            // path to false.
            pm.getActivityInfo(component, PackageManager.GET_META_DATA);
            return true;
        } catch (Throwable th) {
            JLogger.trace("AndroidUtils", "hasActivity error:" + th.getMessage());
        }

        return false;
    }

    public static boolean hasContentProvider(Context ctx, String name) {
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                // Returns true only when the authority resolves to a provider. Unresolved names
                // and errors both give false.
                ProviderInfo info = pm.resolveContentProvider(name, 0);
                if (info != null) {
                    return true;
                }
            }
        } catch (Throwable th) {
            JLogger.trace("AndroidUtils", "hasContentProvider error:" + th.getMessage());
        }
        return false;
    }

}
