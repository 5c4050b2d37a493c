/*
 * Stand-in for com.noober.background.drawable.DrawableCreator (noober BackgroundLibrary, not served): builds a
 * GradientDrawable from the stroke, corner and gradient settings the app gives.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private Integer strokeColor;
        private float strokeWidth;
        private Float cornersRadius;
        private int[] gradientColors;

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setGradientColor(int startColor, int centerColor, int endColor) {
            this.gradientColors = new int[]{startColor, centerColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (gradientColors != null) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(gradientColors);
            }
            if (cornersRadius != null) {
                drawable.setCornerRadius(cornersRadius);
            }
            if (strokeColor != null || strokeWidth > 0) {
                drawable.setStroke((int) strokeWidth, strokeColor == null ? 0 : strokeColor);
            }
            return drawable;
        }
    }
}
