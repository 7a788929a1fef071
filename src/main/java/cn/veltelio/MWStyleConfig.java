/*
 * Deprecated static colour table: each getter logs a warning and returns a field fixed at class
 * load, because no code here writes these fields afterwards and the channelNo arguments are
 * ignored. The setters, log helpers and setLogCallback store nothing, and createColorStateList
 * returns null.
 */
package cn.veltelio;

import android.content.res.ColorStateList;

import cn.veltelio.common.log.callback.MWLogCallback;

@Deprecated
public class MWStyleConfig {

	/**
	 * Marker for an unset colour. As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white, so a
	 * caller that uses it directly as a colour without checking gets white.
	 */
	public static final int NONE = -1;
	/**
	 * ARGB with alpha 0xFF and all colour channels 0: opaque black, the default for the title,
	 * content and button colours.
	 */
	private static final int BLACK = 0xFF000000;
	/**
	 * Opaque mid grey, with red, green and blue each 0x88 (136 of 255), used for the hint and
	 * divider colours.
	 */
	private static final int GRAY = 0xFF888888;
	private static int titleColor = BLACK;
	private static int contentColor = BLACK;
	private static int buttonColor = BLACK;
	private static int hintColor = GRAY;
	private static int dividerColor = GRAY;
	private static int backgroundColor = NONE;
	private static int confirmColor = NONE;
	private static int cancelColor = NONE;
	private static int borderColor = NONE;
	private static int linkColor = NONE;
	private static int textColor = NONE;
	/**
	 * Has no initialiser, so it holds the int default 0, which as ARGB is fully transparent black
	 * and differs from NONE.
	 */
	private static int shadowColor;

	private static boolean isEnabled(String channelNo) {
		MWLog.warnDeprecated();
		return false;
	}

	public static int getConfirmColor(String channelNo) {
		MWLog.warnDeprecated();
		return confirmColor;
	}

	public static int getCancelColor(String channelNo) {
		MWLog.warnDeprecated();
		return cancelColor;
	}

	public static int getBorderColor(String channelNo) {
		MWLog.warnDeprecated();
		return borderColor;
	}

	public static int getBackgroundColor(String channelNo) {
		MWLog.warnDeprecated();
		return backgroundColor;
	}

	public static int getContentColor(String channelNo) {
		MWLog.warnDeprecated();
		return contentColor;
	}

	public static int getHintColor(String channelNo) {
		MWLog.warnDeprecated();
		return hintColor;
	}

	public static int getButtonColor(String channelNo) {
		MWLog.warnDeprecated();
		return buttonColor;
	}

	public static int getDividerColor(String channelNo) {
		MWLog.warnDeprecated();
		return dividerColor;
	}

	public static int getLinkColor(String channelNo) {
		MWLog.warnDeprecated();
		return linkColor;
	}

	public static int getShadowColor(String channelNo) {
		MWLog.warnDeprecated();
		return shadowColor;
	}

	public static int getTextColor() {
		MWLog.warnDeprecated();
		return textColor;
	}

	public static void setThemeName(String name) {
		MWLog.warnDeprecated();
	}

	public static int getTitleColor() {
		MWLog.warnDeprecated();
		return titleColor;
	}

	public static void setStyleName(String name) {
		MWLog.warnDeprecated();
	}

	static void setLogCallback(String key, MWLogCallback callback) {
		MWLog.warnDeprecated();
	}

	private static void logInfo(String TAG, String msg) {
		MWLog.warnDeprecated();
	}

	private static void logWarning(String TAG, String msg) {
		MWLog.warnDeprecated();
	}

	private static void logError(String TAG, String msg) {
		MWLog.warnDeprecated();
	}

	private static void logDebug(String TAG, String msg) {
		MWLog.warnDeprecated();
	}

	private static void logVerbose(String TAG, String msg) {
		MWLog.warnDeprecated();
	}

	private static void logFault(String TAG, String msg) {
		MWLog.warnDeprecated();
	}

	private static void logTrace(String TAG, String msg) {
		MWLog.warnDeprecated();
	}

	/**
	 * Returns null whatever the pressed and unpressed colours, so the result cannot be applied
	 * without a check.
	 */
	public static ColorStateList createColorStateList(int pressed, int unpressed) {
		MWLog.warnDeprecated();
		return null;
	}
}
