/*
 * Reads and writes a named property of objects of one class through reflection, with the members
 * resolved once at construction. The constructor looks for a getter first, then its matching
 * setter. Only when no getter exists does it fall back to a public field, and with neither it
 * throws. getValue and setValue then use whichever members were found.
 */
package com.rs.dhb.animation.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A property reached by reflection: the public getter get&lt;Name&gt;() or is&lt;Name&gt;() and the
 * setter set&lt;Name&gt;(value), or else a public field of that name.
 */
class ReflectiveProperty<T, V> extends Property2<T, V> {
    private Method getter;
    private Method setter;
    private Field field;

    ReflectiveProperty(Class<T> objectClass, Class<V> type, String name) {
        super(type, name);
        // For the name "alpha" this gives "Alpha", so the lookups try getAlpha(), isAlpha() and
        // setAlpha. An empty name throws here.
        String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                getter = objectClass.getMethod(prefix + capitalized);
                break;
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (getter == null) {
            try {
                field = objectClass.getField(name);
            } catch (NoSuchFieldException e) {
                throw new NoSuchPropertyException("No accessor method or field found for property with name " + name);
            }
            return;
        }
        try {
            // The setter must take exactly the getter's return type; a setter with any other
            // parameter type leaves the property read-only.
            setter = objectClass.getMethod("set" + capitalized, getter.getReturnType());
        } catch (NoSuchMethodException ignored) {
            // read-only
        }
    }

    @Override
    public boolean isWritable() {
        return setter != null || field != null;
    }

    @Override
    public void setValue(T object, V value) {
        try {
            if (setter != null) {
                setter.invoke(object, value);
            } else if (field != null) {
                field.set(object, value);
            } else {
                super.setValue(object, value);
            }
        } catch (ReflectiveOperationException e) {
            // Access failures, and an exception thrown inside the setter itself, are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getValue(T object) {
        try {
            // field is set whenever getter is null, because the constructor throws otherwise.
            return (V) (getter != null ? getter.invoke(object) : field.get(object));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
