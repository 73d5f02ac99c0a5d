// Stand-in for the unpublished de.ixmelor.aq library: a sparse vector of values by dimension index.
package de.ixmelor.aq.algebra.vector;

import java.util.HashMap;
import java.util.Map;

public class Vector {

	private final Map<Integer, Double> values = new HashMap<>();

	public void add(final int index, final double value) {
		this.values.put(index, value);
	}

	public double dot(final Vector vector2) {
		double sum = 0.0;

		for (final Map.Entry<Integer, Double> value : this.values.entrySet()) {
			sum += value.getValue() * vector2.values.getOrDefault(value.getKey(), 0.0);
		}

		return sum;
	}
}
