/*
 * Holds one device's online flag, model, nickname, properties, share permissions and relation type
 * as plain fields. getDevice_model and getProperties replace a null field with an empty string or
 * a new BelvirexDeviceProperties, store it, and return that same value on later reads. The other
 * getters return the raw field, which may be null.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.ali.BelvirexDeviceProperties;

import java.io.Serializable;
import java.util.List;

public class BelvirexDeviceInfo implements Serializable{

    String is_online;
    String device_model;
    String nick_name;

    BelvirexDeviceProperties properties;

    /**
     * Nullable. getShare_permissions hands back the stored list itself, so adding to it through
     * the getter changes this object.
     */
    List<Integer> share_permissions;
    /**
     * Primitive int, so it reads 0 until setRelation_type is called.
     */
    int relation_type;

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public List<Integer> getShare_permissions() {
        return share_permissions;
    }

    public void setShare_permissions(List<Integer> share_permissions) {
        this.share_permissions = share_permissions;
    }

    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getDevice_model() {
        if (device_model == null) {
            device_model = "";
        }
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * The created default is kept in the field, so changes made on the returned object persist on
     * this instance.
     */
    public BelvirexDeviceProperties getProperties() {
        if (properties == null) {
            properties = new BelvirexDeviceProperties();
        }
        return properties;
    }

    public void setProperties(BelvirexDeviceProperties properties) {
        this.properties = properties;
    }

    public String getNick_name() {
        return nick_name;
    }

    /**
     * Writes nick_name, the same field that setNick_name writes, so the two setters are
     * interchangeable.
     */
    public void setDevice_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
