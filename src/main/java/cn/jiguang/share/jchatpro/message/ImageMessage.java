/*
 * Holds an image share as a URL, a local path or an array of entries, and writes all three into an
 * Intent under fixed extra keys. validate checks them before sending. The reported share type is
 * 3, which ShareMessage.buildIntent copies into its share_type extra.
 */
package cn.jiguang.share.jchatpro.message;

import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.JLogger;

import java.io.File;

/**
 * Title: 图片消息实体类
 */
public class ImageMessage implements MessageObject {

	public String imageUrl;
	public String imagePath;
	public String[] imageArray;

	@Override
	public int getShareType() {
		return 3;
	}

	@Override
	public void putExtras(Intent intent) {
		// With a null intent nothing is written, but the values are still logged.
		if (intent != null) {
			intent.putExtra("img_url", imageUrl);
			intent.putExtra("img_path", imagePath);
			intent.putExtra("img_array", imageArray);
		}
		JLogger.info("ImageMessageObject", "img_url:" + imageUrl + ",img_path:" + imagePath + ",img_array:" + imageArray);
	}

	@Override
	public ErrorCodeEnum validate() {
		// Passes if any one source is set, e.g. only imageArray with two entries.
		if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(imagePath)
			&& (imageArray == null || imageArray.length == 0)) {
			JLogger.critical("ImageMessageObject", "all image para is empty, please set img_url or img_path or img_array");
			return ErrorCodeEnum.IMAGE_PARA_EMPTY;
		}

		// Only the local path is checked on disk; the URL and array entries are not.
		if (!TextUtils.isEmpty(imagePath)) {
			File file = new File(imagePath);
			if (!file.exists()) {
				JLogger.critical("ImageMessageObject", imagePath + " not exist, please check. ");
				return ErrorCodeEnum.FILE_NOT_EXIST;
			}
		}
		// Up to 9 entries are accepted; 10 returns IMAGE_COUNT_OUT_LIMIT, after the empty and
		// missing-file checks have passed.
		if (imageArray != null && imageArray.length > 9) {
			JLogger.critical("ImageMessageObject", "image array max count is 9. ");
			return ErrorCodeEnum.IMAGE_COUNT_OUT_LIMIT;
		}

		return ErrorCodeEnum.OK;
	}
}
