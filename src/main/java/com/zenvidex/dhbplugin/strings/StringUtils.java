/*
 * Static helpers for checking strings, parsing and formatting numbers, joining and splitting text,
 * copying to the Android clipboard, and turning serializable objects into text and back. The class
 * holds no mutable state, only the two charset-name constants. The emptiness and numeric checks
 * are reused by the parsing helpers, so literal "null" text counts as empty there too.
 * Serialization writes Java serialization bytes, maps them to an ISO-8859-1 string and URL-encodes
 * that string, and deserialization undoes the same steps in reverse order.
 */
package com.zenvidex.dhbplugin.strings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具类方法
 *
 */
@SuppressWarnings("unused")
public class StringUtils {

    public static boolean isEmptyString(String value) {
        // Besides null and "", the literal texts "null" and "NULL" also count as empty, while
        // whitespace such as " " does not.
        return value == null || value.equals("") || value.equals("null") || value.equals("NULL");
    }

    public static boolean isEditTextEmpty(EditText editText) {
        return editText == null || editText.getText() == null || isEmptyString(editText.getText().toString());
    }

    /**
     * A zero or negative count skips the loop and returns "".
     */
    public static String buildSpaces(int howMany) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < howMany; i++) {
            result.append(" ");
        }
        return result.toString();
    }

    public static boolean isNumeric(String str) {
        if (isEmptyString(str)) {
            return false;
        }
        // The whole string must match: optional minus, at least one digit, optional dot, optional
        // digits, so "-3.5" and "12." pass but ".5", "+1" and "1e3" fail.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    public static boolean isMobileNumber(String str) {
        // The result is true only for an 11-character string whose first character is '1'; the
        // remaining characters are not examined.
        if (!isEmptyString(str) && str.length()==11 && str.startsWith("1")) {
            return true;
        }
        return false;
    }

    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        // Punctuation and full-width blocks are included, so a full-width comma or an ideographic
        // full stop also counts as Chinese here.
        if (unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
            || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
            || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
            || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
            || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
            || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
            || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否含有中文字符
     */
    public static boolean containsChinese(String str) {
        // A null str throws NullPointerException here; an empty string returns false.
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (isChineseChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去除千位分隔符
     */
    public static String removeCommas(String originalString) {
        String resultString = "";
        // Null or empty input yields "" rather than null.
        if (originalString != null && originalString.length() >= 1) {
            resultString = originalString.replaceAll(",", "");
        }
        return resultString;
    }

    /**
     * 格式化数字,添加千位分隔符
     *
     * @param originalString 原始字符串
     * @param digitsNumber   小数位数
     * @return 结果字符串
     */
    public static String formatNumber(String originalString, int digitsNumber) {
        String resultString = "";
        if (originalString != null && originalString.length() >= 1) {
            // Non-numeric text, including text that already has commas such as "1,234", throws
            // NumberFormatException.
            double doubleValue = Double.parseDouble(originalString);
            NumberFormat decimalFormat;
            // With 2 digits the pattern is "###,###.##", so "1234567.891" gives "1,234,567.89" and
            // "1234.5" gives "1,234.5", because '#' drops trailing zeros; separators follow the
            // default locale.
            if (digitsNumber == 0) {
                decimalFormat = new DecimalFormat("###,###");
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("###,###.");
                for (int i = 0; i < digitsNumber; i++) {
                    buffer.append("#");
                }
                decimalFormat = new DecimalFormat(buffer.toString());
            }
            resultString = decimalFormat.format(doubleValue);
        }
        return resultString;
    }

    public static void copyToClipboard(Context ctx, String content) {
        // The clip is stored with the label "text".
        ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", content);
        cmb.setPrimaryClip(clipData);
    }

    /**
     * Serializes the object to a URL-encoded string.
     */
    public synchronized static String serializeToString(Object obj) throws IOException {
        // A null object returns null instead of an encoded string.
        if (obj == null) {
            return null;
        }
        String serStr = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // 将流序列化成String
            serStr = baos.toString(CHARSET_ISO_8859_1);
            // ISO-8859-1 maps each byte to one char 0 to 255, so the same charset restores the
            // exact bytes; URL encoding then makes the string ASCII, writing chars above 127 as
            // two-byte UTF-8 %XX pairs.
            serStr = URLEncoder.encode(serStr, CHARSET_UTF_8);
        } catch (IOException e) {
            throw e;
        } finally {
            oos.close();
        }
        return serStr;
    }

    /**
     * Reads the object from a URL-encoded string.
     */
    public static Object deserializeFromString(String objStr) throws IOException {
        if (objStr == null) {
            return null;
        }
        Object obj = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        try {
            // Decoding must use the same two charsets in reverse order; '+' turns back into a
            // space, matching how URLEncoder wrote spaces.
            String redStr = URLDecoder.decode(objStr, CHARSET_UTF_8);
            // 将反序列化的String转化为流
            bais = new ByteArrayInputStream(redStr.getBytes(CHARSET_ISO_8859_1));
            ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (ois != null) {
                ois.close();
            }
            if (bais != null) {
                bais.close();
            }
        }
        return obj;
    }

    /**
     * Both serialization methods depend on these names, and changing either one breaks strings
     * written earlier.
     */
    private static final String CHARSET_UTF_8 = "UTF-8";
    private static final String CHARSET_ISO_8859_1 = "ISO-8859-1";
    public static String joinArray(String separator, String... items) {
        if (items == null) {
            return null;
        }
        StringBuffer joinBuf = new StringBuffer();
        int varArgsNumber = items.length;
        for (int i = 0; i < varArgsNumber; i ++) {
            joinBuf.append(items[i]);
            joinBuf.append(separator);
        }

        // This drops the trailing separator. (",", "a", "b") gives "a,b", and no items gives "".
        if (joinBuf.length() > 0) {
            // String.valueOf turns a null separator into "null", whose four characters match what
            // append wrote, so trimming stays exact.
            joinBuf.setLength(joinBuf.length() - String.valueOf(separator).length());
        }
        return joinBuf.toString();
    }

    /**
     * Same logic as joinArray: null list gives null, null elements are written as "null", and an
     * empty list gives "".
     */
    public static String joinList(String separator, List<String> items) {
        if (items == null) {
            return null;
        }
        StringBuffer joinBuf = new StringBuffer();
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i ++) {
            joinBuf.append(items.get(i));
            joinBuf.append(separator);
        }

        if (joinBuf.length() > 0) {
            joinBuf.setLength(joinBuf.length() - String.valueOf(separator).length());
        }
        return joinBuf.toString();
    }

    public static List<String> splitToList(String items){
        if (isEmptyString(items)) {
            return null;
        }
        // split drops trailing empty parts, so "a,b,," gives [a, b]; the list is fixed-size, so
        // add or remove throws UnsupportedOperationException.
        return Arrays.asList(items.split(","));
    }

    public static double parseDoubleOrZero(String strDouble) {
        double ret = 0;
        // Any non-numeric text returns 0, so "abc" and "0" give the same result.
        if (strDouble == null || !isNumeric(strDouble)) {
            return ret;
        }
        return Double.valueOf(strDouble);
    }

    public static double parseTextDouble(TextView textView, boolean checkVisible) {
        double textDouble = 0;
        // With checkVisible set, an INVISIBLE or GONE view returns 0 whatever its text.
        if (textView == null || textView.getText() == null || isEmptyString(textView.getText().toString())
                || (checkVisible && textView.getVisibility() != View.VISIBLE)) {
            return textDouble;
        }
        String rawText = textView.getText().toString();
        if (isNumeric(rawText)) {
            textDouble = Double.valueOf(rawText);
        }
        return textDouble;
    }

    /**
     * 用 / 转义 %、_ 和 [] 通配符。
     */
    public static String escapeLikePattern(String target) {
        if (isEmptyString(target)) {
            return target;
        }
        // The slash is doubled first; otherwise the slashes added before % and _ would be doubled
        // too. For example "50%_a/b" becomes "50/%/_a//b", and only the pair "[]" is escaped,
        // never a lone bracket.
        return target.replace("/", "//")
                .replace("%", "/%")
                .replace("_", "/_")
                .replace("[]", "/[]");
    }

    /**
     * null值判断
     */
    public static boolean isNull(String src) {
        // Unlike isEmptyString, "" and "null" return false here.
        return src == null;
    }
}
