/*
 * Id constants for the annotations of this package; each one aliases the R field of the same name.
 */
package com.belvirex.biz_am;

/**
 * ButterKnife's constant copy of R for this package (the Gradle plugin wrote it; here the ids
 * the annotations name are taken from R, whose fields are constants).
 */
public final class R2 {

    public static final class id {
        /**
         * Both values come straight from R, so they match the ids GuideActivity_ViewBinding looks
         * up.
         */
        public static final int vp_guide = R.id.vp_guide;
        public static final int button = R.id.button;
    }
}
