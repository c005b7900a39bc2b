/*
 * Checks that a StringListBucket turns text with double bars around and between entries into a
 * list and back. It covers parsing, inserting at a position and serialising, plus empty and null
 * input.
 */
package com.mckoi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * StringListBucket kommt aus der Mckoi SQL Database (com.mckoi:mckoisqldb).
 */
public class StringListBucketTest {

	@Test
	public void listeZuTextUndZurueck() {
		StringListBucket lvListe = new StringListBucket("||a||b||");
		assertEquals(2, lvListe.size());
		assertEquals("a", lvListe.get(0));
		assertEquals("b", lvListe.get(1));

		// Index 0 puts c in front, so the serialised text starts with it and parses back to three
		// entries.
		lvListe.add("c", 0);
		assertEquals("||c||a||b||", lvListe.toString());
		assertEquals(3, new StringListBucket(lvListe.toString()).size());
	}

	@Test
	public void leererOderFehlenderTextGibtLeereListe() {
		assertEquals(0, new StringListBucket("||").size());
		assertEquals(0, new StringListBucket(null).size());
		assertEquals("||", new StringListBucket().toString());
	}
}
