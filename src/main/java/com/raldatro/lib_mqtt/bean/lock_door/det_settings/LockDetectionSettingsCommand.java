/*
 * Builds and publishes a command carrying two detection values. The Builder gathers them, build
 * passes the builder to the constructor, and execute turns cmd, cmd_type and both values into JSON
 * and hands it to the MqttClient singleton. Neither value is range checked before it is sent.
 */
package com.raldatro.lib_mqtt.bean.lock_door.det_settings;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockDetectionSettingsCommand extends Executor {

	private int detect_sensitivity;
	private int detect_duration;


	/**
	 * Both values are copied at construction; the command keeps no reference to the builder.
	 */
	protected LockDetectionSettingsCommand(Builder builder) {
		super(builder);
		this.detect_sensitivity = builder.detect_sensitivity;
		this.detect_duration = builder.detect_duration;
	}

	@Override
	public void execute() {
		MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
	}

	@Override
	public String getSendCmdData() {
		// The map gets exactly four keys: the two inherited command identifiers and the two
		// detection values.
		Map<String, Object> map = new HashMap<>();
		map.put("cmd",cmd);
		map.put("cmd_type",cmd_type);

		map.put("detect_sensitivity",detect_sensitivity);
		map.put("detect_duration",detect_duration);
		return ObjectToJson.javabeanToJson(map);
	}

	public static final class Builder extends Executor.Builder {

		/**
		 * An unset field stays 0 and is serialized like any other value, so a caller cannot leave
		 * one of the two out of the payload.
		 */
		private int detect_sensitivity;
		private int detect_duration;

		public Builder detect_sensitivity(int detect_sensitivity) {
			this.detect_sensitivity = detect_sensitivity;
			return this;
		}

		public Builder detect_duration(int detect_duration) {
			this.detect_duration = detect_duration;
			return this;
		}

		@Override
		public LockDetectionSettingsCommand build() {
			// The base build step runs before the subclass instance is created; its result is not
			// used.
			super.build();
			return new LockDetectionSettingsCommand(this);
		}
	}
}
