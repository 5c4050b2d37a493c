/*
 * Builds and publishes a command carrying one intercom switch value. The Builder stores the value,
 * build copies it into the command, and execute serializes cmd, cmd_type and the switch to JSON
 * and publishes it through the MqttClient singleton.
 */
package com.raldatro.lib_mqtt.bean.lock_door.doorbell;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockDellSettingsCommand extends Executor {

	private int dl_intercom_switch;

	/**
	 * The builder's value is copied here, so the command does not change after construction.
	 */
	protected LockDellSettingsCommand(Builder builder) {
		super(builder);
		this.dl_intercom_switch = builder.dl_intercom_switch;
	}

	@Override
	public void execute() {
		MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
	}

	@Override
	public String getSendCmdData() {
		Map<String, Object> map = new HashMap<>();
		map.put("cmd",cmd);
		map.put("cmd_type",cmd_type);

		// Always sent, even when the Builder setter was never called, in which case the value is
		// 0.
		map.put("dl_intercom_switch",dl_intercom_switch);
		return ObjectToJson.javabeanToJson(map);
	}

	public static final class Builder extends Executor.Builder {
		private int dl_intercom_switch;

		public Builder dl_intercom_switch(int dl_intercom_switch) {
			this.dl_intercom_switch = dl_intercom_switch;
			return this;
		}

		@Override
		public LockDellSettingsCommand build() {
			// The base build result is ignored; the new command reads its fields directly from
			// this builder.
			super.build();
			return new LockDellSettingsCommand(this);
		}
	}
}
