/*
 * Mutable pair of floats, scaleX and scaleY; the no-argument constructor sets both to 1.
 */
package com.quarivik.supercleaner.ui;

/**
 * 表示两个float的值对。
 */
public class FloatPair {

	public float scaleX;

	public float scaleY;
	public FloatPair(){

		scaleX = 1;
		scaleY = 1;
	}

	public FloatPair(float scaleX, float scaleY) {
		super();
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
	
	@Override
	public String toString(){
		// There is no separator between the values, so (1, 2) prints as "1.02.0".
		return scaleX + "" + scaleY;
	}

}
