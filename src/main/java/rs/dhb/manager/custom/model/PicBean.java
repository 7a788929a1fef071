package rs.dhb.manager.custom.model;

/**
 * Reply of MyManager/uploadAttachment: where the uploaded file is (data.file_url).
 */
public class PicBean {
    private PicData data;

    public PicData getData() {
        return data;
    }

    public static class PicData {
        private String file_url;

        public String getFile_url() {
            return file_url;
        }
    }
}
