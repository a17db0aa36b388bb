/*
 * Text entity that shows a fixed label followed by an integer value. Increase, Decrease and
 * SetValue change the value and then redraw through DisplayFixed. DisplayFixed offsets X from the
 * position and width captured at construction, so a change in width shifts the text sideways in
 * the chosen direction.
 */
package com.gallarel.cockroachsmasher.other;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Counter extends Text {
	
	public enum ShiftDirection{
		Left,
		Right
	}	
	int value = 0;
	String label = "";
	ShiftDirection shiftDirection = ShiftDirection.Right;
	float startX;
	float startWidth;
	
	public Counter(float pX, float pY, IFont pFont, String label, int value,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// 500 is the character capacity, so longer values set later still fit.
		super(pX, pY, pFont, (label + Integer.toString(value)), 500, pVertexBufferObjectManager);
		this.value = value;
		this.label = label;
		startX = getX();
		startWidth = getWidth();
	}
	
	public void Increase(int value) {
		this.value += value;
		DisplayFixed();
	}
	
	public void Decrease(int value) {
		this.value -= value;
		DisplayFixed();
	}
	
	public int GetValue() {
		return value;
	}
	
	public void SetValue(int value) {
		this.value = value;
		DisplayFixed();
	}
	
	void DisplayFixed() {
		String newText = label + Integer.toString(value);
		this.setText(newText);
		// The offset is half the width change. Start width 100 growing to 140 with Right gives
		// startX + 20; shrinking to 80 with Left gives startX + 10.
		if (getWidth() > startWidth) {
			if (shiftDirection == ShiftDirection.Right)
				setX(startX + (getWidth() - startWidth)/2);	
			else
				setX(startX - (getWidth() - startWidth)/2);
		} else if (getWidth()*getScaleX() <= startWidth) {
			if (shiftDirection == ShiftDirection.Left)
				setX(startX - (getWidth() - startWidth)/2);	
			else
				setX(startX + (getWidth() - startWidth)/2);
		}
	}
	
	public void SetShiftDirection(ShiftDirection shiftDirection) {
		this.shiftDirection = shiftDirection;
	}
}
