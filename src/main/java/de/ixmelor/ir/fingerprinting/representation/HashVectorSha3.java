/*
 * Builds word-count vectors whose iteration keys are ConcurrentSHA3 digests of each word's UTF-8
 * bytes. The toVector helpers count or copy term weights into a new HashVectorSha3. hashString
 * sets up a fresh digest instance for the configured bit length on every call.
 */
package de.ixmelor.ir.fingerprinting.representation;

import de.ixmelor.ir.fingerprinting.hashfunction.ConcurrentSHA3;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashVectorSha3 extends HashVector {

	
	public HashVectorSha3(final int bitLength) {
		super(bitLength);
	}

	@Override
	protected byte[] hashString(final String str) {
		ConcurrentSHA3 sha3 = getSHA3(super.bitLength);

		return sha3.digest(str.getBytes(Charset.forName("UTF-8")));
	}

	private static ConcurrentSHA3 getSHA3(final int outputSize) {
		final ConcurrentSHA3 sha3 = new ConcurrentSHA3();

		final int stateSize = 1600;

		// Capacity is twice the output size and the rate takes the rest of the 1600-bit state, so
		// 256 output bits give capacity 512 and rate 1088.
		final int capacity = outputSize << 1;
		final int bitRate = stateSize - capacity;

		sha3.initialise(bitRate, capacity, outputSize);

		return sha3;
	}

	
	public static HashVector toVector(final List<String> terms, final int bitLength) {
		final Map<String, Integer> termsToWeight = new HashMap<>();
		
		for (final String term : terms) {
			// Counts occurrences: ["a", "b", "a"] yields a=2 and b=1, and an empty list yields an
			// empty vector.
			if (!termsToWeight.containsKey(term)) {
				termsToWeight.put(term, 0);
			}
			
			termsToWeight.put(term, 1 + termsToWeight.get(term));
		}
		
		return toVector(termsToWeight, bitLength);
	}
	
	public static HashVector toVector(final Map<String, Integer> termsToWeight, final int bitLength) {
		final HashVector vector = new HashVectorSha3(bitLength);

		for (final Map.Entry<String, Integer> termToWeight : termsToWeight.entrySet()) {
			vector.add(termToWeight.getKey(), termToWeight.getValue());
		}
		
		return vector;
	}
	
	
	public static class EmptyVectorException extends Exception {

		private static final long serialVersionUID = 1L;
		
		public EmptyVectorException(final String text) {
			// For the text "foo" the message reads: Vector for "foo" is empty.
			super(String.format("Vector for \"%s\" is empty", text));
		}
	}
}
