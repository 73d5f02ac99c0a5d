/*
 * Wraps a byte array as a hash value and compares two of them by bitwise Hamming distance,
 * treating them as near duplicates when the distance stays within a threshold. The array is kept
 * by reference, so changes made through getArray or to an array passed in show up in the Hash.
 */
package de.ixmelor.ir.fingerprinting.representer;

import de.ixmelor.aq.algebra.vector.Representation;
import de.ixmelor.aq.check.A;

import java.util.Base64;

/**
 * Stores a hash as byte array and therefore supports 
 * hash sizes that are multiples of 8.
 */
public class Hash extends Representation {

	private byte[] array;
	
	public Hash(final int size) {
		this.array = new byte[size];
	}
	
	public Hash(final byte[] array) {
		this.array = array;
	}
	
	public int getLength() {
		return this.array.length;
	}
	
	public byte[] getArray() {
		return this.array;
	}
	
	public int getHammingDistance(final Hash hash2) {
		return getHammingDistance(array, hash2.array);
	}
	
	public boolean isNearDuplicate(final int threshold, final Hash hash2) {
		return isNearDuplicate(this.array, hash2.array, threshold);
	}
	
	public static int getHammingDistance(final byte[] array1, final byte[] array2) {
		A.CHECK(array1.length == array2.length, "Both arrays need to have the same length");
		
		int hammingDistance = 0;
		byte xor;
		
		for (int i = 0; i < array1.length; i++) {
			// Counts the set bits of each byte's XOR, so 0x0F against 0x00 adds 4.
			xor = (byte) (array1[i] ^ array2[i]);
			
			for (int j = 0; j < 8; j++) {
				if ((xor & (1 << j)) != 0) {
					hammingDistance++;
				}
			}
		}
		
		return hammingDistance;
	}
	
	public static boolean isNearDuplicate(final byte[] array1, final byte[] array2, final int threshold) {
		// Inclusive bound: a distance of 4 with threshold 4 counts as a near duplicate.
		return getHammingDistance(array1, array2) <= threshold;
	}
	
	public String toString() {
		// Base64 text of the raw bytes.
		return Base64.getEncoder().encodeToString(this.array);
	}
}
