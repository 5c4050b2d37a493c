package com.belvirex.common.bean.user;

// SKELETON
public class LoginBean implements java.io.Serializable {
}
