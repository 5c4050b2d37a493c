/*
 * Builds and publishes a request whose JSON holds only cmd and cmd_type, with no extra payload
 * fields. The matching reply data is carried by LockDeviceInfoResponseEvent in the same package.
 */
package com.raldatro.lib_mqtt.bean.lock_door.device_info;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockDeviceInfoCommand extends Executor {

	protected LockDeviceInfoCommand(Builder builder) {
		super(builder);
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

		return ObjectToJson.javabeanToJson(map);
	}

	public static final class Builder extends Executor.Builder {

		/**
		 * Adds no setters; everything the command sends comes from the inherited builder state.
		 */
		@Override
		public LockDeviceInfoCommand build() {
			super.build();
			return new LockDeviceInfoCommand(this);
		}
	}
}
