/*
 * Each overload of validate hands its share model object, together with this validator, to the
 * matching static check in ShareContentValidation. The argument's compile-time type picks the
 * check. Every call goes through the one validated flag, which starts false and is only read back
 * through isValidated.
 */
package cn.jiguang.share.facebook.validation;

import cn.jiguang.share.facebook.model.ShareLinkContent;
import cn.jiguang.share.facebook.model.ShareMedia;
import cn.jiguang.share.facebook.model.ShareMediaContent;
import cn.jiguang.share.facebook.model.SharePhoto;
import cn.jiguang.share.facebook.model.SharePhotoContent;
import cn.jiguang.share.facebook.model.ShareVideo;
import cn.jiguang.share.facebook.model.ShareVideoContent;

class ShareContentValidator {
    /**
     * Private and set false in the constructor, so only this class can change it; isValidated
     * simply reports it.
     */
    private boolean validated;

    ShareContentValidator() {
        this.validated = false;
    }

    public boolean isValidated() {
        return this.validated;
    }

    /**
     * Overloads resolve by static type, so a subclass held in a ShareMedia variable goes to
     * validateMedium, not a more specific check.
     */
    public void validate(ShareLinkContent linkContent) {
        ShareContentValidation.validateLinkContent(linkContent, this);
    }

    public void validate(ShareMedia medium) {
        ShareContentValidation.validateMedium(medium, this);
    }

    public void validate(ShareMediaContent mediaContent) {
        ShareContentValidation.validateMediaContent(mediaContent, this);
    }

    public void validate(SharePhoto photo) {
        ShareContentValidation.validatePhoto(photo, this);
    }

    public void validate(SharePhotoContent photoContent) {
        ShareContentValidation.validatePhotoContent(photoContent, this);
    }

    public void validate(ShareVideo video) {
        ShareContentValidation.validateVideo(video, this);
    }

    public void validate(ShareVideoContent videoContent) {
        ShareContentValidation.validateVideoContent(videoContent, this);
    }
}
