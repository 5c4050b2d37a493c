/*
 * The contract through which LocalVideoActivity's title bar pushes edit and select-all state down
 * to each page it hosts.
 */
package com.belvirex.qiaoanzhilian.ali.view;

/**
 * A page of LocalVideoActivity that has an edit (select and delete) mode.
 */
public interface EditModeChangeListener {

    /** The title bar entered (true) or left (false) edit mode. */
    void onEditChange(boolean isEdit);

    /** Select-all was tapped (true) or undone (false). */
    void onSelectedAll(boolean selected);

    /**
     * Lets the title bar ask the page whether everything is selected.
     */
    boolean isAllSelected();
}
