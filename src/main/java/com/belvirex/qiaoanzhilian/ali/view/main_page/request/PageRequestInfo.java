/*
 * Holds paging state for a list request: the row key to resume from and the page size, which stays
 * 10 until setSize changes it.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page.request;

public class PageRequestInfo {

    /**
     * nextStartRowKey : 数据请求开始的主键
     */
    private String nextStartRowKey;
    /**
     * Size : 每页请求的数据条数
     */
    private int size = 10;

    public String getNextStartRowKey() {
        return nextStartRowKey;
    }

    public void setNextStartRowKey(String nextStartRowKey) {
        this.nextStartRowKey = nextStartRowKey;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
