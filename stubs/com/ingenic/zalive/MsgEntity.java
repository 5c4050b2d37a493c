/*
 * Stand-in for com.ingenic.zalive.MsgEntity (Ingenic keep-alive / wake-up client, native; not served): the
 * device states the wake-up service reports.
 */
package com.ingenic.zalive;

public class MsgEntity {
    public enum DevState {
        dev_offline, dev_sleep_time, dev_run_time, dev_crisis_status
    }
}
