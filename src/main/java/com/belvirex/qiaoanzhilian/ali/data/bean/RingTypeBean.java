/*
 * List entry that pairs a display name with an integer id, optionally a selected flag or an image
 * value, storing the id in its own field behind overridden accessors.
 */
package com.belvirex.qiaoanzhilian.ali.data.bean;

import com.belvirex.lib_common_ui.bean.BottomListBean;

public class RingTypeBean extends BottomListBean {
    private int id;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public RingTypeBean(String name, int id){
        setName(name);
        setId(id);
    }
    public RingTypeBean(String name, int id, boolean isSelect){
        setName(name);
        setSelect(isSelect);
        setId(id);
    }

    /**
     * The middle int goes to setImg, the last to setId.
     */
    public RingTypeBean(String name, int img, int id){
        setName(name);
        setId(id);
        setImg(img);
    }
}
