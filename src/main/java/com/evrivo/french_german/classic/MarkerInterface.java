/*
 * Declares an empty package-private interface that has no methods.
 */
package com.evrivo.french_german.classic;

interface MarkerInterface {}
