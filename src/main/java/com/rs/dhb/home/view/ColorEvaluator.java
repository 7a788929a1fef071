/*
 * Interpolates between two "#RRGGBB" strings for a property animator by changing one channel at a
 * time: red first, then green, then blue. Each channel moves toward its end value as fraction
 * times the total channel distance is used up.
 */
package com.rs.dhb.home.view;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
	private int currentBlue;
	private int currentGreen;
	private int currentRed;

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		String start = (String)startValue;
		String end = (String)endValue;

		int sR = Integer.parseInt(start.substring(1,3),16);
		int sG = Integer.parseInt(start.substring(3,5),16);
		int sB = Integer.parseInt(start.substring(5,7),16);
		int eR = Integer.parseInt(end.substring(1,3),16);
		int eG = Integer.parseInt(end.substring(3,5),16);
		int eB = Integer.parseInt(end.substring(5,7),16);
		currentRed = sR;
		currentGreen = sG;
		currentBlue = sB;
		// Example: #FF0000 to #00FF00 gives sum 510. At fraction 0.25 the progress is 127.5, so
		// red is 127 and green stays 0 (#7f0000). At 0.75 red clamps to 0 and green reaches 127
		// (#007f00).
		int dR = Math.abs(sR - eR);
		int dG = Math.abs(sG - eG);
		int dB = Math.abs(sB - eB);
		int sum = dR + dG + dB;
		String R;
		String G;
		String B;
		currentRed = computeValue(sR,eR,sum,0,fraction);
		if (fraction * sum > dR) {
			currentGreen = computeValue(sG,eG,sum,dR,fraction);
		}
		if (fraction * sum > dR + dG) {
			currentBlue = computeValue(sB,eB,sum,dR+dG,fraction);
		}
		R = toHex(currentRed);
		G = toHex(currentGreen);
		B = toHex(currentBlue);
		return "#" + R + G + B;
	}

	private String toHex(int number) {
		String x = Integer.toHexString(number);
		if (x.length() == 1) {
			x = "0" + x;
		}
		return x;
	}

	/**
	 * before is the distance already spent on earlier channels, and the result is clamped so it
	 * never passes end.
	 */
	private int computeValue(int start ,int end,int sum,int before,float fraction) {
		int value;
		if (start > end) {
			value = (int) (start - (fraction*sum - before));
			if (value < end) {
				value = end;
			}
		} else {
			value = (int) (start + (fraction*sum - before));
			if (value > end) {
				value = end;
			}
		}
		return value;
	}
}
