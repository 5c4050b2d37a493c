/*
 * Builds and publishes a command carrying a record type and a record duration. The caller fills
 * the Builder, calls build, then calls execute. execute places cmd, cmd_type and both values in a
 * fresh map, converts it to JSON and publishes it through the MqttClient singleton with the
 * inherited topic, qos and retained settings.
 */
package com.raldatro.lib_mqtt.bean.lock_door.mode_settings;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockRecordModeSettingsCommand extends Executor {

	private int dl_record_type;
	private int dl_record_duration;

	/**
	 * Copies both values; the command holds no reference to the builder after construction.
	 */
	protected LockRecordModeSettingsCommand(Builder builder) {
		super(builder);
		this.dl_record_type = builder.dl_record_type;
		this.dl_record_duration = builder.dl_record_duration;
	}

	@Override
	public void execute() {
		MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
	}

	@Override
	public String getSendCmdData() {
		// Both record keys are always present, so the receiver gets a duration even when only the
		// type was set.
		Map<String, Object> map = new HashMap<>();
		map.put("cmd",cmd);
		map.put("cmd_type",cmd_type);

		map.put("dl_record_type",dl_record_type);
		map.put("dl_record_duration",dl_record_duration);
		return ObjectToJson.javabeanToJson(map);
	}

	public static final class Builder extends Executor.Builder {

		/**
		 * Unset values default to 0 and are published as 0, not left out.
		 */
		private int dl_record_type;
		private int dl_record_duration;

		public Builder dl_record_type(int dl_record_type) {
			this.dl_record_type = dl_record_type;
			return this;
		}
		public Builder dl_record_duration(int dl_record_duration) {
			this.dl_record_duration = dl_record_duration;
			return this;
		}

		@Override
		public LockRecordModeSettingsCommand build() {
			// Calls the base build step first, then constructs the subclass from this builder.
			super.build();
			return new LockRecordModeSettingsCommand(this);
		}
	}
}
