/*
 * Declares an empty class; an instance carries nothing beyond its own type.
 */
package com.rs.dhb.home.model;

public class OrderEvent {
}
