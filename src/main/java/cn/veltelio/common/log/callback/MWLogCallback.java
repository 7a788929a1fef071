package cn.veltelio.common.log.callback;

/**
 * Log callback of the deprecated style API; MWStyleConfig never calls it.
 */
@Deprecated
public interface MWLogCallback {
}
