package com.rs.dhb.animation.util;

/**
 * An implementation of {@link Property2} to be used specifically with fields of type
 * <code>int</code>. This type-specific subclass enables performance benefit by allowing
 * calling of a the {@link #setValue(Object, int)} function without requiring
 * the conversion to an Integer object and the corresponding auto-boxing behavior.
 *
 * @param <T> The class on which the property is declared.
 *
 */
public abstract class IntProperty<T> extends Property2<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * A type-specific variant of {@link #setValue(Object, Object)} that is faster when dealing
     * with fields of type <code>int</code>.
     */
    public abstract void setValue(T object, int value);

    /**
     * Final so each boxed set goes through setValue(T, int). A null Integer throws
     * NullPointerException when unboxed, before any subclass code runs.
     */
    @Override
    final public void setValue(T object, Integer value) {
        setValue(object, value.intValue());
    }
}
