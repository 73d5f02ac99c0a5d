/*
 * Splits two command-line texts on whitespace and builds a 256-bit SHA-3 vector of word counts for
 * each. It prints the first vector's keys as Hash strings with their counts, then the cosine and
 * Jaccard similarity of the two vectors.
 */
import de.ixmelor.ir.fingerprinting.representation.HashVector;
import de.ixmelor.ir.fingerprinting.representation.HashVectorSha3;
import de.ixmelor.ir.fingerprinting.representer.Hash;

import java.util.Arrays;

/** Fingerprints two texts with 256-bit SHA-3 word hashes and compares them. */
public class Example {

	public static void main(final String[] args) {
		// Both args[0] and args[1] must be given, or an ArrayIndexOutOfBoundsException is thrown.
		final HashVector vector1 = HashVectorSha3.toVector(Arrays.asList(args[0].split("\\s+")), 256);
		final HashVector vector2 = HashVectorSha3.toVector(Arrays.asList(args[1].split("\\s+")), 256);

		for (final HashVector.Entry entry : vector1) {
			System.out.println(new Hash(entry.getKey()) + " " + entry.getValue());
		}

		System.out.println("cosine:  " + vector1.getCosSimilarity(vector2));
		System.out.println("jaccard: " + vector1.getJaccardSimilarity(vector2));
	}
}
