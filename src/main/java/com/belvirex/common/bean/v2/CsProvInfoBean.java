/*
 * Holds only vas_pkg_id, read-only; it is null when the entry carries no package id.
 */
package com.belvirex.common.bean.v2;

import java.io.Serializable;

/**
 * A device's cloud storage package, as the value-added service list gives it.
 */
public class CsProvInfoBean implements Serializable {

    private String vas_pkg_id;

    public String getVas_pkg_id() {
        return vas_pkg_id;
    }
}
