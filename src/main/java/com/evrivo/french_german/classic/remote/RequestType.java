/*
 * Request names. EvrivoService adds the package prefix to each one to form the actions it accepts.
 */
package com.evrivo.french_german.classic.remote;

enum RequestType
{
	GET_INFO,
	GET_ALL_INFO,
	GET_ARTICLE,
	GET_ARTICLE_NAME,
	FIND_ARTICLES,
}
