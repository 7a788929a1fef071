/*
 * Rewraps text to the view's content width, breaking between any two characters instead of at
 * words. setAdaptiveText sets the raw text, then measures each line with the view's Paint against
 * getWidth minus horizontal padding, and sets the result. Before layout the width is 0, so every
 * non-empty line is split one character per line.
 */
package com.rs.dhb.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ah;

public class SDAdaptiveTextView extends AppCompatTextView {
	public SDAdaptiveTextView(Context context) {
		super(context);
	}

	public SDAdaptiveTextView(Context context, @ah AttributeSet attrs) {
		super(context, attrs);
	}

	public SDAdaptiveTextView(Context context, @ah AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setAdaptiveText(String text) {
		setText(text);
		setText(buildAdaptiveText(this));
	}

	private String buildAdaptiveText(TextView target)
	{
		String specialText = target.getText().toString();
		Paint p = target.getPaint();
		float  perLineWidth = 0.0f;
		float  maxWidth = target.getWidth()-target.getPaddingLeft()-target.getPaddingRight();

		String[] allText = specialText.replaceAll("\r", "").split("\n");
		StringBuilder adaptiveTextSb = new StringBuilder();

		for (String text : allText)
		{
			perLineWidth = p.measureText(text);
			if(perLineWidth <= maxWidth)
			{
				adaptiveTextSb.append(text);
			}
			else
			{
				float  lineWidth = 0.0f;
				for(int i=0; i!= text.length(); ++i)
				{
					char chChar = text.charAt(i);
					float charWidth = p.measureText(String.valueOf(chChar));
					lineWidth += charWidth;
					// a character wider than the whole line still goes on a line of its own
					if(lineWidth <= maxWidth || lineWidth == charWidth)
					{
						adaptiveTextSb.append(chChar);
					}
					else
					{
						adaptiveTextSb.append("\n");
						lineWidth = 0;
						// --i cancels the loop's ++i so the overflowing character starts the next
						// line; with room for 3 characters, abcd becomes abc, newline, d.
						--i;
					}
				}
			}
			adaptiveTextSb.append("\n");
		}

		// Drops the newline appended after the last line.
		if (adaptiveTextSb.length() > 0) adaptiveTextSb.deleteCharAt(adaptiveTextSb.length() - 1);
		return adaptiveTextSb.toString();

	}
}
