package com.rs.dhb.animation.util;

/**
 * An implementation of {@link Property2} to be used specifically with fields of type
 * <code>float</code>. This type-specific subclass enables performance benefit by allowing
 * setting of properties without the need for auto-boxing and unboxing.
 *
 * @param <T> The class on which the property is declared.
 *
 */
public abstract class FloatProperty<T> extends Property2<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    /**
     * A type-specific variant of {@link #setValue(Object, Object)} that is faster when dealing
     * with fields of type <code>float</code>.
     */
    abstract public void setValue(T object, float value);

    /**
     * Final so subclasses implement only the primitive setter and every boxed call reaches it. A
     * null Float throws NullPointerException when unboxed.
     */
    @Override
    final public void setValue(T object, Float value) {
        setValue(object, value.floatValue());
    }
}
