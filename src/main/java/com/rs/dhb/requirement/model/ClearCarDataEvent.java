/*
 * No state at all; instances serve purely as a signal.
 */
package com.rs.dhb.requirement.model;

public class ClearCarDataEvent {
}
