/*
 * Checks Hash: the Hamming distance between equal-length hashes, the near-duplicate threshold, the
 * refusal of unequal lengths and the Base64 text form.
 */
package de.ixmelor.ir.fingerprinting.representer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HashTest {

	private final Hash hash = new Hash(new byte[] {0x0F, (byte) 0xFF});
	private final Hash zero = new Hash(2);

	@Test
	void hammingDistanceAndNearDuplicates() {
		// 0x0F has 4 set bits and 0xFF has 8, giving 12.
		assertEquals(12, this.hash.getHammingDistance(this.zero));
		// A distance equal to the limit still counts as a near duplicate, while a limit of 11 does
		// not.
		assertTrue(this.hash.isNearDuplicate(12, this.zero));
		assertFalse(this.hash.isNearDuplicate(11, this.zero));
	}

	@Test
	void unequalLengthsAreRefused() {
		assertThrows(IllegalArgumentException.class, () -> this.hash.getHammingDistance(new Hash(3)));
	}

	@Test
	void toStringIsBase64() {
		// Two bytes encode to three Base64 characters plus one = pad.
		assertEquals("D/8=", this.hash.toString());
	}
}
