package com.raldatro.lib_mqtt.command.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Turns a command bean or map into the JSON text that is published. Null fields are left out.
 */
public class ObjectToJson {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static String javabeanToJson(Object bean) {
        return GSON.toJson(bean);
    }
}
