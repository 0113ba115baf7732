/*
 * A pair of two values whose fields are set once, in the constructor.
 */
package com.welrano;

public class Tuple<X, Y> 
{
	public final X x;
	public final Y y;

	public Tuple( X x, Y y )
	{
		this.x = x;
		this.y = y;
	}
}
