package com.rs.dhb.animation.util;

/**
 * A property abstraction that handles getting and setting values on target objects.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class Property2<T, V> {

    /**
     * Factory for callers that have only class objects and a member name. The result is always a
     * ReflectiveProperty.
     */
    public static <T, V> Property2<T, V> create(Class<T> objectClass, Class<V> type,
            String name) {
        return new ReflectiveProperty<>(objectClass, type, name);
    }

    private final String name;
    private final Class<V> type;

    public Property2(Class<V> type, String name) {
        this.name = name;
        this.type = type;
    }

    /**
     * False by default because the base setValue always throws. A subclass that overrides setValue
     * to actually write should also override this to return true.
     */
    public boolean isWritable() {
        return false;
    }

    /**
     * Sets the current value of this property on <code>object</code>.
     *
     * @param object The object on which the property is set.
     * @param value  The value to which the current value of the property is set.
     */
    public void setValue(T object, V value) {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }

    /**
     * Returns the current value of this property on <code>object</code>.
     *
     * @return The value of the property for <code>object</code>.
     */
    public abstract V getValue(T object);

    /**
     * Returns the name of this property.
     *
     * @return The name of the property.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the type of this property.
     *
     * @return The type of the property.
     */
    public Class<V> getType() {
        return type;
    }
}
