/*
 * Checks HashVectorSha3 against the JDK's own SHA3 MessageDigest. Each key must equal the SHA3-n
 * digest of the word's UTF-8 bytes, and each value must be the word's count or weight. Keys and
 * digests are compared as Base64 strings.
 */
package de.ixmelor.ir.fingerprinting.representation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class HashVectorSha3Test {

	private static String sha3(final String word, final int bitLength) throws Exception {
		// Builds names such as SHA3-256 or SHA3-512, and getInstance throws
		// NoSuchAlgorithmException for a length the runtime lacks.
		final MessageDigest digest = MessageDigest.getInstance("SHA3-" + bitLength);
		return Base64.getEncoder().encodeToString(digest.digest(word.getBytes(StandardCharsets.UTF_8)));
	}

	private static Map<String, Integer> entries(final HashVector vector) {
		final Map<String, Integer> entries = new HashMap<>();
		for (final HashVector.Entry entry : vector) {
			// Arrays compare by identity, so keys become Base64 strings to let Map equality work.
			entries.put(Base64.getEncoder().encodeToString(entry.getKey()), entry.getValue());
		}
		return entries;
	}

	@Test
	void wordsIterateAsSha3WithTheirCounts() throws Exception {
		assertEquals(Map.of(sha3("a", 256), 2, sha3("b", 256), 1),
				entries(HashVectorSha3.toVector(List.of("a", "b", "a"), 256)));
	}

	@Test
	void wordLongerThanOneBlockHashesAsSha3() throws Exception {
		// 300 bytes exceed one rate block (136 bytes for SHA3-256, 72 for SHA3-512), so absorbing
		// spans several blocks.
		final String word = "x".repeat(300);
		for (final int bitLength : new int[] {256, 512}) {
			assertEquals(Map.of(sha3(word, bitLength), 1), entries(HashVectorSha3.toVector(List.of(word), bitLength)));
		}
	}

	@Test
	void weightsAreKept() throws Exception {
		assertEquals(Map.of(sha3("a", 256), 4), entries(HashVectorSha3.toVector(Map.of("a", 4), 256)));
	}
}
