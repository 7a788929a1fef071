/*
 * Carries no data; receiving an instance is itself the signal.
 */
package com.rs.dhb.requirement.model;

public class AddPlanSussEvent {
}
