/*
 * Groups a card's unclaimed-package flag, its remaining and total usage as strings, and a list of
 * QueryFlowPkgResponese.CUFlowPkgInfo entries.
 */
package com.raldatro.lib_common_data.bean.v3.device_list;

import com.raldatro.lib_common_data.bean.v3.QueryFlowPkgResponese;

import java.io.Serializable;
import java.util.List;

public class CUCardInfo implements Serializable{

    /**
     * Package-private like the other fields, and returned as null when unset.
     */
    String is_exist_unclaimed_pkg;
    String leftUsage;
    String currentTotal;
    List<QueryFlowPkgResponese.CUFlowPkgInfo> pkgInfo;

    public String getIs_exist_unclaimed_pkg() {
        return is_exist_unclaimed_pkg;
    }

    public void setIs_exist_unclaimed_pkg(String is_exist_unclaimed_pkg) {
        this.is_exist_unclaimed_pkg = is_exist_unclaimed_pkg;
    }

    /**
     * Accessors use snake_case names such as left_usage while the fields are camelCase. As a
     * result, field-based and property-based tools see different names for one value.
     */
    public String getLeft_usage() {
        return leftUsage;
    }

    public void setLeft_usage(String leftUsage) {
        this.leftUsage = leftUsage;
    }

    public String getCurrent_total() {
        return currentTotal;
    }

    public void setCurrent_total(String currentTotal) {
        this.currentTotal = currentTotal;
    }

    public List<QueryFlowPkgResponese.CUFlowPkgInfo> getPkg_info() {
        return pkgInfo;
    }

    public void setPkg_info(List<QueryFlowPkgResponese.CUFlowPkgInfo> pkgInfo) {
        this.pkgInfo = pkgInfo;
    }
}
