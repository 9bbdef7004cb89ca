/* Stand-in for the maker's dictionary engine, which is native and not to be had: see README. */
package com.evrivo.engine;

/** A part of the base that the engine cannot read. */
public class sldExceptionInternal extends Exception
{
	public sldExceptionInternal(String message)
	{
		super(message);
	}
}
