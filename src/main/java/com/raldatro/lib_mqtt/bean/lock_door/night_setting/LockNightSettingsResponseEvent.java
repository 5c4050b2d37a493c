/*
 * Holds a night vision reply as a plain ResponseEvent bean. It carries the sender identifiers, cmd
 * and cmd_type, the two night vision values under the same names that LockNightSettingsCommand
 * sends, and a status. Setters store values unchecked, and unset fields stay null or 0.
 */
package com.raldatro.lib_mqtt.bean.lock_door.night_setting;

import com.raldatro.lib_mqtt.event.ResponseEvent;

public class LockNightSettingsResponseEvent implements ResponseEvent {

	private String from_type;
	private String from_id;
	private String cmd_type;
	private int cmd;

	/**
	 * These mirror the command's payload keys, so a caller can compare the reported values with
	 * the requested ones.
	 */
	private int night_vision_mode;
	private int night_vision_strategy;
	/**
	 * Only present in the reply; the command never sends a status.
	 */
	private int status ;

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

	public int getNight_vision_mode() {
		return night_vision_mode;
	}

	public void setNight_vision_mode(int night_vision_mode) {
		this.night_vision_mode = night_vision_mode;
	}

	public int getNight_vision_strategy() {
		return night_vision_strategy;
	}

	public void setNight_vision_strategy(int night_vision_strategy) {
		this.night_vision_strategy = night_vision_strategy;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
