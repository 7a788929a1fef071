/*
 * Contains nothing; the type itself conveys the message.
 */
package com.rs.dhb.requirement.model;

public class ComeToCarEvent {
}
