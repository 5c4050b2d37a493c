/*
 * Renders a usage history list with two row kinds. Type 0 rows are date headers showing a date and
 * a weekday. Type 1 rows describe one operation: who did it, what it was, the device alias and the
 * time. Each type is bound to its own layout in the constructor, and convert casts the entity to
 * the matching bean, so an item's type number must agree with its class.
 */
package com.belvirex.qiaoanzhilian.ui.activity.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvirex.common.AccountManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.QuickMultipleEntity;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordContentItem;
import com.belvirex.qiaoanzhilian.ali.data.bean.VisitRecordTitleItem;

import java.util.List;

public class UseRecordAdapter extends BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder> {
    public UseRecordAdapter(List<QuickMultipleEntity> data) {
        super(data);
        addItemType(0, R.layout.adapter_visit_record_title);
        addItemType(1, R.layout.adapter_visit_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickMultipleEntity item) {
        switch (item.getItemType()) {
            case 0:
                VisitRecordTitleItem titleItem = (VisitRecordTitleItem) item;
                helper.setText(R.id.tv_date, titleItem.getDate());
                helper.setText(R.id.tv_week, titleItem.getWeekday());
                break;
            case 1:
                VisitRecordContentItem contentItem = (VisitRecordContentItem) item;
                // Both branches set the tv_share visibility because row views are recycled;
                // leaving one branch untouched would let a badge from an earlier row linger. The
                // operator counts as "me" when they are the device owner or the logged-in user.
                if (contentItem.getOwnerId().equals(contentItem.getOperatorId()) || contentItem.getOperatorId().equals(AccountManager.getUserId())) {
                    // 操作人是主人本人或当前用户时显示“我”
                    helper.setText(R.id.tv_operator, getContext().getString(R.string.me));
                    helper.getView(R.id.tv_share).setVisibility(View.GONE);
                } else {
                    // 其他被分享用户的操作，显示其账号并标记分享
                    helper.setText(R.id.tv_operator, contentItem.getOperatorAccount());
                    helper.getView(R.id.tv_share).setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tv_operation, contentItem.getOperationTypeStr());

                helper.setText(R.id.tv_device_name, "设备名称：" + contentItem.getDeviceAliasName());
                // Seconds are dropped only for a three-part value, e.g. "09:05:30" splits into
                // three parts and shows "09:05"; "09:05" or a value without a colon is shown
                // unchanged.
                if (contentItem.getDateHour().contains(":")) {
                    String[] times = contentItem.getDateHour().split(":");
                    if (times.length == 3) {
                        helper.setText(R.id.tv_time, times[0] + ":" + times[1]);
                    } else {
                        helper.setText(R.id.tv_time, contentItem.getDateHour());
                    }
                } else {
                    helper.setText(R.id.tv_time, contentItem.getDateHour());
                }
                break;
            default:
                break;
        }
    }
}
