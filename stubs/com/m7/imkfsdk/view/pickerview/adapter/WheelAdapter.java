/*
 * Stand-in for the 7moor SDK's wheel picker adapter, com.m7.imkfsdk.view.pickerview.adapter.WheelAdapter
 * (not served): what a wheel view asks its adapter.
 */
package com.m7.imkfsdk.view.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
