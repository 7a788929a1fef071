/*
 * Empty marker type; only its class and its delivery carry meaning.
 */
package com.rs.dhb.requirement.model;

public class BackCartEvent {
}
