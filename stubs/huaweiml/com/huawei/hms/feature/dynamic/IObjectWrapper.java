/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: an object passed across the kit's module boundary.
 */
package com.huawei.hms.feature.dynamic;

public interface IObjectWrapper {
}
