/*
 * A single instance is built through Builder, whose setters write straight into it.
 * showPlayerContent hides the loading circle, the offline view and either every lens background or
 * only one channel's. Nothing here makes these views visible again. Null views are skipped, so a
 * screen may leave any of them unset.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.control.ue;

import android.view.View;

/**
 * Switches a player screen between its waiting look (loading circle, the last picture as background,
 * the offline panel) and the live picture, for one lens or for each lens of a multi-lens camera.
 */
public class UERefresher {

    private View loadingCircle;
    private View offLineView;
    /** The background of each lens, by channel. */
    private View[] playerBgs = new View[0];

    /**
     * Private, so instances come only from Builder.
     */
    private UERefresher() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The first frame of every lens is on screen: hide all the waiting views. */
    public void showPlayerContent() {
        hide(loadingCircle);
        hide(offLineView);
        for (View bg : playerBgs) {
            hide(bg);
        }
    }

    /** The first frame of one lens (channel) is on screen. */
    public void showPlayerContent(int channel) {
        hide(loadingCircle);
        hide(offLineView);
        // A channel out of range still hides the shared views but leaves every background alone;
        // for example, channel 2 with two backgrounds hides none of them.
        if (channel >= 0 && channel < playerBgs.length) {
            hide(playerBgs[channel]);
        }
    }

    /**
     * Same as showPlayerContent(): every lens.
     */
    public void setupPlayingUI() {
        showPlayerContent();
    }

    private static void hide(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    public static class Builder {
        /**
         * Every setter writes into this one instance, so build() returns the same object each
         * time, and later setter calls still change it.
         */
        private final UERefresher refresher = new UERefresher();

        public Builder setLoadingCircle(View loadingCircle) {
            refresher.loadingCircle = loadingCircle;
            return this;
        }

        public Builder setPlayerBg(View playerBg) {
            // For single-lens screens: the view becomes channel 0 and replaces any earlier array.
            refresher.playerBgs = new View[]{playerBg};
            return this;
        }

        /** The backgrounds of the lenses, in channel order. */
        public Builder setPlayerGunBallBg(View... playerBgs) {
            // A null varargs array becomes an empty one, so the hiding loop never meets null; the
            // array given is stored as it is.
            refresher.playerBgs = playerBgs == null ? new View[0] : playerBgs;
            return this;
        }

        public Builder setOffLineView(View offLineView) {
            refresher.offLineView = offLineView;
            return this;
        }

        public UERefresher build() {
            return refresher;
        }
    }
}
