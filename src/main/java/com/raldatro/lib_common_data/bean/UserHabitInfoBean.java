/*
 * Plain holder of four strings for a habit entry and its device. It has empty, three- and
 * four-argument constructors and a toString that prints every field. Unlike the other beans here
 * it is not Serializable, and its fields are package-private.
 */
package com.raldatro.lib_common_data.bean;

public class UserHabitInfoBean {

    String habit_name;   // 习惯项名称
    String habit_value;  // 值
    String habit_level;   // 等级
    String device_id; // 设备id

    /**
     * Leaves all four fields null, for callers that fill them through setters.
     */
    public UserHabitInfoBean() {

    }

    /**
     * device_id stays null with this overload. Use the four-argument form when the device matters.
     */
    public UserHabitInfoBean(String habit_name, String habit_value, String habit_level) {
        this.habit_name = habit_name;
        this.habit_value = habit_value;
        this.habit_level = habit_level;
    }


    public UserHabitInfoBean(String habit_name, String habit_value, String habit_level, String device_id) {
        this.habit_name = habit_name;
        this.habit_value = habit_value;
        this.habit_level = habit_level;
        this.device_id = device_id;
    }

    public String getHabit_name() {
        return habit_name;
    }

    public void setHabit_name(String habit_name) {
        this.habit_name = habit_name;
    }

    public String getHabit_value() {
        return habit_value;
    }

    public void setHabit_value(String habit_value) {
        this.habit_value = habit_value;
    }

    public String getHabit_level() {
        return habit_level;
    }

    public void setHabit_level(String habit_level) {
        this.habit_level = habit_level;
    }


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    @Override
    public String toString() {
        // Quotes each value, and a null field prints as the text null. Example:
        // UserHabitInfoBean{habit_name='a', habit_value='1', habit_level='2', device_id='null'}.
        return "UserHabitInfoBean{" +
                "habit_name='" + habit_name + '\'' +
                ", habit_value='" + habit_value + '\'' +
                ", habit_level='" + habit_level + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }
}
