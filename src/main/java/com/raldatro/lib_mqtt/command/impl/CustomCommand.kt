/*
 * Builds a JSON command from cmd, cmd_type and any params added through the Builder, then
 * publishes it with the shared MqttClient using the builder's topic, qos and retained flag.
 */
package com.raldatro.lib_mqtt.command.impl

import com.google.gson.GsonBuilder
import com.raldatro.lib_mqtt.MqttClient
import com.raldatro.lib_mqtt.command.Executor

class CustomCommand(val builder: Builder) : Executor(builder) {

    override fun execute() {

        MqttClient.getInstance().publish(getSendCmdData(), topic, qos, retained)
    }

    override fun getSendCmdData(): String {
        val map = HashMap<String, Any?>()
        map["cmd"] = cmd
        map["cmd_type"] = cmd_type

        // Params are added after cmd and cmd_type, so a param whose key is "cmd" or "cmd_type"
        // replaces that value.
        map.putAll(builder.params)

        return GsonBuilder().disableHtmlEscaping().create().toJson(map)
    }

    class Builder : Executor.Builder() {

        internal val params: MutableMap<String, Any> by lazy { mutableMapOf() }

        fun addParam(key: String, value: Any): Builder {
            params[key] = value
            return this
        }

        override fun build(): Executor {
            super.build()
            return CustomCommand(this)
        }
    }
}
