/*
 * Mutable holder that pairs a sample text with a text size and a size step. It has accessors only
 * and does no checking of the values.
 */
package com.pelnenex.tortatix.font.textsize;

public class TextSampleData {

	private String textContent;

	private int textSize;

	private int step; // 文字字号档位

	public int getStep() {
		return step;
	}

	public String getTextContent() {
		return textContent;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}
}
