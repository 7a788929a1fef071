/*
 * Unchecked exception holding only a message; throwers need not declare it.
 */
package cn.veltelio.marketing.exception;

public class MWCampaignException extends RuntimeException {
	public MWCampaignException(String message) {
		super(message);
	}
}
