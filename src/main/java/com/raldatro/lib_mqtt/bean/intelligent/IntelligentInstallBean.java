/*
 * Describes a request to install an algorithm package on a device. It carries the algorithm's id
 * and version, the flash and RAM package values as strings, an MD5 string, a download URL, and
 * buz_sn and user_id. The class only stores these values: it does not fetch the URL, check the MD5
 * against anything, or parse the flash or RAM strings. Every String starts as null and every int
 * as 0 until set.
 */
package com.raldatro.lib_mqtt.bean.intelligent;

public class IntelligentInstallBean {

    private int cmd;

    private String cmd_type;

    private int sessionid;//随机10M位数

    private int algorithm_version;

    private int algorithm_id;

    /**
     * The package sizes or names are held as opaque strings. Any formatting or numeric checking
     * must happen where the values are produced or consumed.
     */
    private String package_flash;

    private String package_ram;

    /**
     * Stored exactly as given. Nothing here compares it with the content behind download_url.
     */
    private String package_md5;

    private String download_url;

    private String buz_sn;

    private String user_id;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public int getSessionid() {
        return sessionid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public int getAlgorithm_version() {
        return algorithm_version;
    }

    public void setAlgorithm_version(int algorithm_version) {
        this.algorithm_version = algorithm_version;
    }

    public int getAlgorithm_id() {
        return algorithm_id;
    }

    public void setAlgorithm_id(int algorithm_id) {
        this.algorithm_id = algorithm_id;
    }

    public String getPackage_flash() {
        return package_flash;
    }

    public void setPackage_flash(String package_flash) {
        this.package_flash = package_flash;
    }

    public String getPackage_ram() {
        return package_ram;
    }

    public void setPackage_ram(String package_ram) {
        this.package_ram = package_ram;
    }

    public String getPackage_md5() {
        return package_md5;
    }

    public void setPackage_md5(String package_md5) {
        this.package_md5 = package_md5;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getBuz_sn() {
        return buz_sn;
    }

    public void setBuz_sn(String buz_sn) {
        this.buz_sn = buz_sn;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
