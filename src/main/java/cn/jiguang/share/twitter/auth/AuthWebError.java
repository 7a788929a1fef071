package cn.jiguang.share.twitter.auth;

/**
 * An error of the authorization web page: the WebView error code, its description and the URL
 * that failed (null where the WebView gives none).
 */
class AuthWebError extends Exception {
    final int errorCode;
    final String failingUrl;

    AuthWebError(int errorCode, String description, String failingUrl) {
        super(description);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }
}
