/*
 * Builds and publishes an MQTT command that carries three integer switch values. A caller sets the
 * values on the nested Builder, calls build, then calls execute. execute serializes cmd, cmd_type
 * and the three values to JSON and publishes the result through the shared MqttClient instance,
 * using the inherited topic, qos and retained settings.
 */
package com.raldatro.lib_mqtt.bean.lock_door.child_detection;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockPushSwitchCommand extends Executor {

	private int dl_remind_switch;
	private int dl_alarm_switch;
	private int dl_opendoor_switch;

	/**
	 * Copies the builder's primitives once, so later calls on the same Builder do not change an
	 * already built command.
	 */
	protected LockPushSwitchCommand(Builder builder) {
		super(builder);
		this.dl_remind_switch = builder.dl_remind_switch;
		this.dl_alarm_switch = builder.dl_alarm_switch;
		this.dl_opendoor_switch = builder.dl_opendoor_switch;
	}

	@Override
	public void execute() {
		// The payload is rebuilt from the fields on every call, so repeated execute calls publish
		// identical JSON.
		MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
	}

	@Override
	public String getSendCmdData() {
		// A HashMap has no defined key order, so receivers should match keys by name rather than
		// by position.
		Map<String, Object> map = new HashMap<>();
		map.put("cmd",cmd);
		map.put("cmd_type",cmd_type);

		map.put("dl_remind_switch",dl_remind_switch);
		map.put("dl_alarm_switch",dl_alarm_switch);
		map.put("dl_opendoor_switch",dl_opendoor_switch);
		return ObjectToJson.javabeanToJson(map);
	}

	public static final class Builder extends Executor.Builder {

		/**
		 * A switch whose setter is never called stays at the int default of 0 and is still sent,
		 * because getSendCmdData puts all three keys unconditionally.
		 */
		private int dl_remind_switch;
		private int dl_alarm_switch;
		private int dl_opendoor_switch;

		public Builder dl_remind_switch(int dl_remind_switch) {
			this.dl_remind_switch = dl_remind_switch;
			return this;
		}
		public Builder dl_alarm_switch(int dl_alarm_switch) {
			this.dl_alarm_switch = dl_alarm_switch;
			return this;
		}
		public Builder dl_opendoor_switch(int dl_opendoor_switch) {
			this.dl_opendoor_switch = dl_opendoor_switch;
			return this;
		}

		@Override
		public LockPushSwitchCommand build() {
			// The base build runs first and its return value is discarded, so only its effects on
			// this builder carry over.
			super.build();
			return new LockPushSwitchCommand(this);
		}
	}
}
