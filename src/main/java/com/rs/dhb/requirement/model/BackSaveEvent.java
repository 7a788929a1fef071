/*
 * Has no fields; its type alone tells receivers what happened.
 */
package com.rs.dhb.requirement.model;

public class BackSaveEvent {

}
