/*
 * Holds a bag of words with integer counts and compares two such bags by cosine or Jaccard
 * similarity over the plain words. Subclasses supply hashString, which is used only when
 * iterating: each entry exposes the hash bytes of its word as key and its count as value, so
 * callers see hashed terms while the map keeps plain words. Counts added for the same word
 * accumulate, and entry writes go back into the same map.
 */
package de.ixmelor.ir.fingerprinting.representation;

import de.ixmelor.aq.algebra.vector.Representation;
import de.ixmelor.aq.algebra.vector.Vector;
import de.ixmelor.aq.algebra.vector.functions.CosineSimilarity;

import gnu.trove.iterator.TObjectIntIterator;
import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class HashVector extends Representation implements Iterable<HashVector.Entry> {

	/**
	 * Digest size in bits, read by subclasses when they hash a word.
	 */
	protected final int bitLength;
	
	/**
	 * Maps each word to its accumulated count and backs size, similarity and iteration alike.
	 */
	private TObjectIntHashMap<String> entries;
	
	public HashVector(final int bitLength) {
		this.bitLength = bitLength;		
		this.entries = new TObjectIntHashMap<>();
	}
	
	
	public int getBitLength() {
		return this.bitLength;
	}
	
	public boolean isEmpty() {
		return this.entries.isEmpty();
	}
	
	public int size() {
		
		return this.entries.size();
	}
	
	public void add(final String word, final int tf) {
		// Adds tf to an existing count or stores tf for a new word, so add("x", 2) then add("x",
		// 3) leaves 5.
		this.entries.adjustOrPutValue(word, tf, tf);
	}
	
	public double getCosSimilarity(final HashVector hashVector2) {
		final Vector vector1 = new Vector();
		final Vector vector2 = new Vector();		
		
		int i = 0;
		// Union of both vocabularies; each word gets one index i used in both vectors, with 0.0
		// where a side lacks the word, so the two vectors stay aligned whatever order the set
		// yields.
		final Set<String> entrySet = new HashSet<>(this.entries.keySet());
		entrySet.addAll(hashVector2.entries.keySet());
		
		for (final String key : entrySet) {
			vector1.add(i, this.entries.contains(key) ? this.entries.get(key) : 0.0);
			vector2.add(i, hashVector2.entries.contains(key) ? hashVector2.entries.get(key) : 0.0);
			
			i++;
		}
		
		return new CosineSimilarity().computeSimilarity(vector1, vector2);
	}
	
	public double getJaccardSimilarity(final HashVector hashVector2) {
		final Set<String> vocabulary = new HashSet<>(this.entries.keySet());
		vocabulary.addAll(hashVector2.entries.keySet());
		
		final double vocabularySize = vocabulary.size();
		
		final Set<String> interVocabulary = new HashSet<>(this.entries.keySet());
		
		interVocabulary.retainAll(hashVector2.entries.keySet());
		
		final double intersection = interVocabulary.size();
		
		// Shared words over all words, ignoring counts: {a, b} against {b, c} gives 1/3, and two
		// empty vectors give 0.0/0.0, which is NaN.
		return intersection / vocabularySize;
	}
	
	protected abstract byte[] hashString(String str);
	
	public Iterator<Entry> iterator() {
		
		return new Iterator<Entry>() {

			private TObjectIntIterator<String> it = entries.iterator();
			
			// Set by next and cleared by remove, so remove works once per next and throws
			// IllegalStateException before the first next.
			private boolean removeable = false;
			
			@Override
			public boolean hasNext() {
				return this.it.hasNext();
			}

			@Override
			public Entry next() {
				this.it.advance();
				
				this.removeable = true;
				
				return new Entry() {
					
					private String key = it.key();
					// The word is hashed again on every next call, so each returned entry carries
					// its own array.
					private byte[] hash = hashString(it.key());
					private int value = it.value();
					
					@Override
					public boolean equals(final Object o) {
						if ((o == null) || !(o instanceof Entry)) {
							return false;
						}
						
						if (this == o) {
							return true;
						}
						
						final Entry e = (Entry) o;
						
						// Equality and hashCode use the hashed key returned by getKey() and the count.
						return Arrays.equals(hash, e.getKey()) && value == e.getValue();
					}

					@Override
					public byte[] getKey() {
						return hash;
					}

					@Override
					public Integer getValue() {
						return value;
					}

					@Override
					public int hashCode() {
						return Arrays.hashCode(hash) ^ value;
					}

					@Override
					public Integer setValue(Integer newValue) {
						if (newValue == null) {
							throw new NullPointerException();
						}
						
						// An equal value returns early and leaves the map untouched.
						if (newValue.equals(this.value)) {
							return this.value;
						}
						
						// Writes the new count into this entry and the backing map under the original word.
						this.value = newValue;
						// Returns the count the map held for the word before the write.
						return entries.put(key, newValue);
					}
				};
			}

			@Override
			public void remove() {
				if (!this.removeable) {
					throw new IllegalStateException();
				}
				
				this.it.remove();
				this.removeable = false;
			}
		};
	}
	
	public static interface Entry extends Map.Entry<byte[], Integer> {}
}
