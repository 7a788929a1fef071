package com.rs.dhb.animation.util;

/**
 * Unchecked, so code that looks up a property by name need not declare or catch it.
 */
public class NoSuchPropertyException extends RuntimeException {

    /**
     * Constructs a {@link NoSuchPropertyException} object with a message.
     *
     * @param detailMessage A message for the exception. See {@link #getMessage()}.
     */
    public NoSuchPropertyException(String detailMessage) {
        super(detailMessage);
    }
}
