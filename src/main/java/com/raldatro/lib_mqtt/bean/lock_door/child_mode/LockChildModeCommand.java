/*
 * Builds and publishes a command that carries one child lock status value alongside cmd and
 * cmd_type. The Builder collects the value, build copies it into the command, and execute
 * serializes a fresh map to JSON and publishes it via the MqttClient singleton on the inherited
 * topic, qos and retained values.
 */
package com.raldatro.lib_mqtt.bean.lock_door.child_mode;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

import java.util.HashMap;
import java.util.Map;

public class LockChildModeCommand extends Executor {

	/**
	 * Sent under the same key name that LockDeviceInfoResponseEvent exposes as a field.
	 */
	private int child_lock_status;

	protected LockChildModeCommand(Builder builder) {
		super(builder);
		this.child_lock_status = builder.child_lock_status;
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

		map.put("child_lock_status",child_lock_status);
		return ObjectToJson.javabeanToJson(map);
	}

	public static final class Builder extends Executor.Builder {

		/**
		 * Defaults to 0 when the setter is skipped, and 0 is then published as a real value.
		 */
		private int child_lock_status;

		public Builder child_lock_status(int child_lock_status) {
			this.child_lock_status = child_lock_status;
			return this;
		}

		@Override
		public LockChildModeCommand build() {
			super.build();
			return new LockChildModeCommand(this);
		}
	}
}
