/*
 * Hashes a word as a polynomial over its characters in a fixed multiplier, then folds the big
 * integer's bytes down to bitLength/8 bytes by XOR. The result serves as the entry key when a
 * HashVector is iterated.
 */
package de.ixmelor.ir.fingerprinting.representation;

import java.math.BigInteger;

public class HashVectorSimple extends HashVector {

	protected final BigInteger prime;
	
	public HashVectorSimple(final int bitLength) {
		this(bitLength, 1111111111111111111L);
	}
	
	public HashVectorSimple(final int bitLength, final long hashingPrime) {
		super(bitLength);
		
		this.prime = BigInteger.valueOf(hashingPrime);
	}
	
	@Override
	protected byte[] hashString(final String str) {
		// The sum starts at 1 and adds each char times prime^(n-1-i), so "ab" gives 1 + 'a'·p +
		// 'b'.
		BigInteger hash = BigInteger.ONE;
		
		for (int i = 0; i < str.length(); i++) {
			hash = hash.add(BigInteger.valueOf(str.charAt(i)).multiply(prime.pow(str.length()-1-i)));
		}			
		
		byte[] finalHash = new byte[bitLength/8];
		byte[] currentHash = hash.toByteArray();
		
		// Copies the lowest-order bytes of the big-endian array into the result; for the empty
		// string the array is [1], so a 16-bit hash is [0, 1].
		for (int i = finalHash.length - 1; i >= 0; i--) {			
			final int currentHashPosition = currentHash.length-finalHash.length+i; 
			if (currentHashPosition < 0) {
				break;
			}
			
			finalHash[i] = currentHash[currentHashPosition];
		}
			
		// Fold the remaining higher-order blocks into the result by XOR.
		for (int i = 2; i <= currentHash.length/finalHash.length + 1; i++) {
			for (int j = finalHash.length - 1; j >= 0; j--) {
				// Block i reaches i result-widths back from the end: with 2 result bytes and 5
				// source bytes, block 2 folds bytes 1–2 and block 3 folds byte 0 into position 1.
				final int currentHashPosition = currentHash.length-finalHash.length*i+j;
				
				if (currentHashPosition < 0) {
					finalHash[j] = (byte) (finalHash[j] ^ 0);
				}
				else {
					finalHash[j] = (byte) (finalHash[j] ^ currentHash[currentHashPosition]);
				}
			}
		}
		
		return finalHash;
	}
}
