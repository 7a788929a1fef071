/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package com.rs.dhb.home.model;

public class HomeMultipleItem {
}
