/*
 * Holds the event type and group id, with a no-argument constructor and setters alongside the
 * two-argument constructor.
 */
package com.belvirex.qiaoanzhilian.ali.view.grouping_list;

/**
 * Posted on EventBus when groups changed: type 1 = the devices of group groupId changed (its list
 * is fetched again), type 2 = the group list changed.
 */
public class GroupUpdateEvent {
    private int type;
    private int groupId;

    /**
     * Leaves type and groupId at 0.
     */
    public GroupUpdateEvent() {
    }

    public GroupUpdateEvent(int type, int groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
