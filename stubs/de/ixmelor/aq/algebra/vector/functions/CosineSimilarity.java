// Stand-in for the unpublished de.ixmelor.aq library: cosine similarity of two vectors.
package de.ixmelor.aq.algebra.vector.functions;

import de.ixmelor.aq.algebra.vector.Vector;

public class CosineSimilarity {

	public double computeSimilarity(final Vector vector1, final Vector vector2) {
		return vector1.dot(vector2) / Math.sqrt(vector1.dot(vector1) * vector2.dot(vector2));
	}
}
