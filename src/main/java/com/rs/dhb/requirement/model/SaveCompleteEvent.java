/*
 * Declares a class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.rs.dhb.requirement.model;

public class SaveCompleteEvent {
}
