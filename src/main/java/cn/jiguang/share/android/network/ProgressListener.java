/*
 * Callback interface with one method that receives a byte count as a long.
 */
package cn.jiguang.share.android.network;

public interface ProgressListener {

	void onProgress(long bytes);

}
