/*
 * Creates primitives from a PrimitiveSet and reports its key and primitive classes.
 */
package app.ads;

public interface PrimitiveFactory {
    Object createPrimitive(PrimitiveSet primitiveSet);

    Class getKeyClass();

    Class getPrimitiveClass();
}
