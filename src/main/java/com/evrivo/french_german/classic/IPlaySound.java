package com.evrivo.french_german.classic;

/** Plays the sound of the word in a list's row. */
interface IPlaySound
{
	/**
	 * position is the row within list.
	 */
	void playSound(ViewHolderList list, int position);
}
