/*
 * Plain holder for one device row: a name, an integer install state, a validity text and an online
 * flag. Each field has a getter and a setter with no validation, and setOnline and isOnline read
 * and write the isOnline field.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.intelligent;

public class SelectDeviceInstallResponse {
    private String name;
    private int installState;
    private String validity;
    private boolean isOnline;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInstallState() {
        return installState;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
