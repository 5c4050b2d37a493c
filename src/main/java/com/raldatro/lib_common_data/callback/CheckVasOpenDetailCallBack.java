package com.raldatro.lib_common_data.callback;

// SKELETON
public interface CheckVasOpenDetailCallBack {
}
