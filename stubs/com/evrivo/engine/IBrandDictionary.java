/* Stand-in for the maker's dictionary engine, which is native and not to be had: see README. */
package com.evrivo.engine;

public interface IBrandDictionary
{
	/** Walks info page index through the listeners, as an article. */
	void getInfoText(int index) throws sldExceptionResource, sldExceptionInternal;
}
