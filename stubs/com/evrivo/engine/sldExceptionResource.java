/* Stand-in for the maker's dictionary engine, which is native and not to be had: see README. */
package com.evrivo.engine;

/** A part of the base that is asked for and not there. */
public class sldExceptionResource extends Exception
{
	public sldExceptionResource(String message)
	{
		super(message);
	}
}
