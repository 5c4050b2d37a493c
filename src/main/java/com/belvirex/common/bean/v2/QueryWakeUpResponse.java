package com.belvirex.common.bean.v2;

// SKELETON
public class QueryWakeUpResponse implements java.io.Serializable {
    public static class Response implements java.io.Serializable {
        public static class Data implements java.io.Serializable {
        }
    }
}
