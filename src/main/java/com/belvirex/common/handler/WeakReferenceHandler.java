package com.belvirex.common.handler;

// SKELETON
public class WeakReferenceHandler {
}
