/*
 * Publishes an algorithm package install command over MQTT. The builder's value() takes the
 * version, id, flash and RAM strings, MD5, download URL, buz_sn and user id in one call. execute()
 * and getSendCmdData() each load these, plus cmd, cmd_type and session_id, into a new
 * IntelligentInstallBean and serialize it to JSON. execute() publishes that string instead of
 * returning it.
 */
package com.raldatro.lib_mqtt.command.impl;

import com.raldatro.lib_mqtt.MqttClient;
import com.raldatro.lib_mqtt.bean.intelligent.IntelligentInstallBean;
import com.raldatro.lib_mqtt.command.Executor;
import com.raldatro.lib_mqtt.command.util.ObjectToJson;

public class IntelligentInstallCommands extends Executor {

    /**
     * These are filled only from the builder in the constructor and are not reassigned anywhere in
     * this class.
     */
    private int algorithm_version;
    private int algorithm_id;
    /**
     * The flash, RAM and MD5 values are kept as strings and forwarded without any parsing or
     * checking.
     */
    private String package_flash;
    private String package_ram;
    private String package_md5;
    private String download_url;
    private String buz_sn;
    private String user_id;

    private IntelligentInstallCommands(Builder builder) {
        super(builder);
        this.algorithm_version = builder.algorithm_version;
        this.algorithm_id = builder.algorithm_id;
        this.package_flash = builder.package_flash;
        this.package_ram = builder.package_ram;
        this.package_md5 = builder.package_md5;
        this.download_url = builder.download_url;
        this.buz_sn = builder.buz_sn;
        this.user_id = builder.user_id;
    }

    @Override
    public void execute() {
        IntelligentInstallBean bean = new IntelligentInstallBean();
        bean.setCmd(cmd);
        bean.setCmd_type(cmd_type);
        // session_id is 0 unless sessionId() was called on the builder.
        bean.setSessionid(session_id);

        bean.setAlgorithm_version(algorithm_version);
        bean.setAlgorithm_id(algorithm_id);
        bean.setPackage_flash(package_flash);
        bean.setPackage_ram(package_ram);
        bean.setPackage_md5(package_md5);
        bean.setDownload_url(download_url);
        bean.setBuz_sn(buz_sn);
        bean.setUser_id(user_id);
        // The message goes to the topic built at build time from the publish prefix and the UID.
        MqttClient.getInstance().publish(ObjectToJson.javabeanToJson(bean), topic, qos, retained);
    }

    @Override
    public String getSendCmdData() {
        IntelligentInstallBean bean = new IntelligentInstallBean();
        bean.setCmd(cmd);
        bean.setCmd_type(cmd_type);
        bean.setSessionid(session_id);

        bean.setAlgorithm_version(algorithm_version);
        bean.setAlgorithm_id(algorithm_id);
        bean.setAlgorithm_id(algorithm_id);
        bean.setPackage_flash(package_flash);
        bean.setPackage_ram(package_ram);
        bean.setPackage_md5(package_md5);
        bean.setDownload_url(download_url);
        bean.setBuz_sn(buz_sn);
        bean.setUser_id(user_id);
        return ObjectToJson.javabeanToJson(bean);
    }

    public static final class Builder extends Executor.Builder {

        private int algorithm_version;
        private int algorithm_id;
        private String package_flash;
        private String package_ram;
        private String package_md5;
        private String download_url;
        private String buz_sn;
        private String user_id;

        /**
         * All eight fields are taken by position, and several adjacent ones are Strings, so
         * swapped arguments still compile.
         */
        public Builder value(int algorithm_version, int algorithm_id, String package_flash, String package_ram, String package_md5, String download_url, String buz_sn, String user_id) {
            this.algorithm_version = algorithm_version;
            this.algorithm_id = algorithm_id;
            this.package_flash = package_flash;
            this.package_ram = package_ram;
            this.package_md5 = package_md5;
            this.download_url = download_url;
            this.buz_sn = buz_sn;
            this.user_id = user_id;
            return this;
        }


        @Override
        public IntelligentInstallCommands build() {
            // This fills topic, qos 1 and retained false on this builder for the constructor to
            // copy; the anonymous Executor it returns is discarded.
            super.build();
            return new IntelligentInstallCommands(this);
        }

    }
}
