package com.raldatro.lib_common_data.bean.v3;

// SKELETON
public class GetFcFlowPkgResponse implements java.io.Serializable {
    public static class FcUserPkgInfo implements java.io.Serializable {
    }
}
