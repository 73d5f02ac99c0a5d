// Stand-in for the unpublished de.ixmelor.aq library: the base class of its representations.
package de.ixmelor.aq.algebra.vector;

public abstract class Representation {
}
