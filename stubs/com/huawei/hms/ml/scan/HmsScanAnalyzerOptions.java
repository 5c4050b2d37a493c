/*
 * Stand-in for the Huawei ScanKit options, com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (not
 * served). Photo mode means a still picture, which is searched harder.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    /**
     * Only photo mode can be set, where ScanKit's Creator also sets the scan types.
     */
    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
