/*
 * Stand-in for the Huawei ML Kit (com.huawei.hms), which no registry here serves: the card capture settings (recognition language, "zh" unless set).
 */
package com.huawei.hms.mlplugin.card.gcr;

public class MLGcrCaptureConfig {
    private final String language;

    private MLGcrCaptureConfig(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public static class Factory {
        private String language = "zh";

        public MLGcrCaptureConfig create() {
            return new MLGcrCaptureConfig(language);
        }
    }
}
