package com.zenvidex.dhbplugin.collection;

import java.util.Collection;

/**
 * 集合判空
 */
public class CollectionUtil {

    /** True for null or a collection without elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> collection) {
        return isEmpty(collection);
    }
}
