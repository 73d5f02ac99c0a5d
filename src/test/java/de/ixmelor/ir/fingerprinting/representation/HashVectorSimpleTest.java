/*
 * Checks that HashVectorSimple with 16 bits and multiplier 31 yields the polynomial hashes worked
 * out by hand.
 */
package de.ixmelor.ir.fingerprinting.representation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class HashVectorSimpleTest {

	/**
	 * A fresh one-word vector makes its first entry that word's key.
	 */
	private static byte[] keyOf(final String word) {
		final HashVector vector = new HashVectorSimple(16, 31);
		vector.add(word, 1);
		return vector.iterator().next().getKey();
	}

	@Test
	void keyIsPolynomialHashFoldedToBitLength() {
		// 1 + 97 * 31 + 98 = 3106
		assertArrayEquals(new byte[] {0x0C, 0x22}, keyOf("ab"));
		// 1 + 97 * 31^2 + 98 * 31 + 99 = 0x017863: the block 0x01 is folded into 0x7863 by XOR.
		assertArrayEquals(new byte[] {0x78, 0x62}, keyOf("abc"));
		// An empty word keeps only the starting 1, stored big-endian.
		assertArrayEquals(new byte[] {0x00, 0x01}, keyOf(""));
	}
}
