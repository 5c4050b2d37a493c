/*
 * Builds and publishes a command carrying two night vision values. The Builder collects them,
 * build creates the command, and execute serializes cmd, cmd_type and both values to JSON and
 * publishes the result on the inherited topic through the MqttClient singleton. The key names
 * match the fields of LockNightSettingsResponseEvent, so a reply can be checked against what was
 * sent.
 */
package com.raldatro.lib_mqtt.bean.lock_door.night_setting;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockNightSettingsCommand extends Executor{

	private int night_vision_mode;
	private int night_vision_strategy;

	/**
	 * The fields are final in effect, since nothing in the class reassigns them after this copy.
	 */
	protected LockNightSettingsCommand(Builder builder) {
		super(builder);
		this.night_vision_mode = builder.night_vision_mode;
		this.night_vision_strategy = builder.night_vision_strategy;
	}

	@Override
	public void execute() {
		MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained);
	}

	@Override
	public String getSendCmdData() {
		// A new map is built on each call, so no state is shared between payloads.
		Map<String, Object> map = new HashMap<>();
		map.put("cmd",cmd);
		map.put("cmd_type",cmd_type);

		map.put("night_vision_mode",night_vision_mode);
		map.put("night_vision_strategy",night_vision_strategy);
		return ObjectToJson.javabeanToJson(map);
	}

	public static final class Builder extends Executor.Builder {

		/**
		 * Each value defaults to 0 when its setter is not called, and that 0 is still sent.
		 */
		private int night_vision_mode;
		private int night_vision_strategy;

		public Builder night_vision_mode(int night_vision_mode) {
			this.night_vision_mode = night_vision_mode;
			return this;
		}
		public Builder night_vision_strategy(int night_vision_strategy) {
			this.night_vision_strategy = night_vision_strategy;
			return this;
		}

		@Override
		public LockNightSettingsCommand build() {
			// The base build runs before construction and its return value is discarded.
			super.build();
			return new LockNightSettingsCommand(this);
		}
	}
}
