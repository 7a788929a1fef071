/*
 * Unchecked exception holding only a message; throwers need not declare it.
 */
package cn.veltelio.mlink.exception;

public class MLinkException extends RuntimeException {
	public MLinkException(String message) {
		super(message);
	}
}
