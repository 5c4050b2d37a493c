/*
 * Holds the fields of a device information reply as a plain bean with a getter and setter per
 * field. It implements ResponseEvent, so it can be passed wherever that type is expected. Nothing
 * here validates or converts values: setters store what they receive, and any field never set
 * stays null for strings or 0 for ints. Because 0 is also an ordinary int value, a reader cannot
 * tell a reported 0 from a missing field.
 */
package com.raldatro.lib_mqtt.bean.lock_door.device_info;

import com.raldatro.lib_mqtt.event.ResponseEvent;

public class LockDeviceInfoResponseEvent implements ResponseEvent {

	/**
	 * The sender identifiers are strings, unlike the numeric state fields below.
	 */
	private String from_type;
	private String from_id;
	private String cmd_type;
	/**
	 * cmd is an int here while cmd_type is a String; the command classes put both into their JSON
	 * under the same key names.
	 */
	private int cmd;

	/**
	 * Device state values are stored exactly as received; no units or ranges are enforced.
	 */
	private int device_type;
	private int device_signal;
	private int device_bat_cap;
	private int door_lock_status;
	/**
	 * Uses the same key name that LockChildModeCommand sends, so a reply can be compared with the
	 * value that was requested.
	 */
	private int child_lock_status;
	/**
	 * Kept apart from the state fields; it has no counterpart in the commands shown.
	 */
	private int status;
	private int dl_lock_user_num;
	private int power_saving_mode;

	public String getFrom_type() {
		return from_type;
	}

	public void setFrom_type(String from_type) {
		this.from_type = from_type;
	}

	public String getFrom_id() {
		return from_id;
	}

	public void setFrom_id(String from_id) {
		this.from_id = from_id;
	}

	public String getCmd_type() {
		return cmd_type;
	}

	public void setCmd_type(String cmd_type) {
		this.cmd_type = cmd_type;
	}

	public int getCmd() {
		return cmd;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public int getDevice_type() {
		return device_type;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public int getDevice_signal() {
		return device_signal;
	}

	public void setDevice_signal(int device_signal) {
		this.device_signal = device_signal;
	}

	public int getDevice_bat_cap() {
		return device_bat_cap;
	}

	public void setDevice_bat_cap(int device_bat_cap) {
		this.device_bat_cap = device_bat_cap;
	}

	public int getDoor_lock_status() {
		return door_lock_status;
	}

	public void setDoor_lock_status(int door_lock_status) {
		this.door_lock_status = door_lock_status;
	}

	public int getChild_lock_status() {
		return child_lock_status;
	}

	public void setChild_lock_status(int child_lock_status) {
		this.child_lock_status = child_lock_status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDl_lock_user_num() {
		return dl_lock_user_num;
	}

	public void setDl_lock_user_num(int dl_lock_user_num) {
		this.dl_lock_user_num = dl_lock_user_num;
	}

	public int getPower_saving_mode() {
		return power_saving_mode;
	}

	public void setPower_saving_mode(int power_saving_mode) {
		this.power_saving_mode = power_saving_mode;
	}
}
