/*
 * Receives an announcement reply that has a state, delivered on the main thread.
 */
package com.belvirex.qiaoanzhilian.ui.activity.announcement;

/**
 * The screen that shows the service announcement (AnnouncementImpl reports to it).
 */
public interface AnnouncementPresenter {

    void announcementSuccess(AnnouncementResponse response);
}
