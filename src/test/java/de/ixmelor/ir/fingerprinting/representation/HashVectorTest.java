/*
 * Exercises HashVector through HashVectorSimple. Repeated adds sum a word's count, entries write
 * back into the vector, and iterator removal empties it. Cosine and Jaccard similarity give the
 * expected values.
 */
package de.ixmelor.ir.fingerprinting.representation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class HashVectorTest {

	private static HashVector vector(final String... words) {
		final HashVector vector = new HashVectorSimple(16, 31);
		for (final String word : words) {
			vector.add(word, 1);
		}
		return vector;
	}

	@Test
	void iterationGivesKeyAndCountWritesThroughAndRemoves() {
		final HashVector vector = vector();
		vector.add("ab", 2);
		vector.add("ab", 3);

		final Iterator<HashVector.Entry> it = vector.iterator();
		final HashVector.Entry entry = it.next();
		assertArrayEquals(new byte[] {0x0C, 0x22}, entry.getKey());
		// Both adds of "ab" land on one key, so 2 + 3 = 5.
		assertEquals(5, entry.getValue());

		entry.setValue(7);
		assertEquals(7, vector.iterator().next().getValue());

		it.remove();
		assertTrue(vector.isEmpty());
		// A second remove without another next breaks the Iterator contract.
		assertThrows(IllegalStateException.class, it::remove);
	}

	@Test
	void similarities() {
		// Counts (1, 1) and (1, 0) give a dot product of 1 over sqrt(2 * 1).
		assertEquals(1 / Math.sqrt(2), vector("a", "b").getCosSimilarity(vector("a")), 1e-12);

		final HashVector counted = vector("a", "b");
		counted.add("b", 4);
		// Counts are ignored: b's count of 5 does not matter, and one shared key out of a, b and c
		// gives 1/3.
		assertEquals(1.0 / 3, counted.getJaccardSimilarity(vector("b", "c")), 1e-12);
	}
}
