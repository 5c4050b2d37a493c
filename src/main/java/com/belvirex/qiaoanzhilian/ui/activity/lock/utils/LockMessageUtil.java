/*
 * Converts device warning records into MessageData rows for a message list, copying their fields
 * and choosing the display text from the event type. setMoveListData builds one row per input
 * record, in the same order. isNotNeedJumpType tells the list which event types are shown without
 * opening a further screen.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock.utils;

import android.content.Context;

import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ui.activity.setting.message.DeviceWarnMsg;
import com.raldatro.lib_common_data.bean.MessageData;

import java.util.ArrayList;
import java.util.List;

/*
* 消息列表数据封装
* */
public class LockMessageUtil {
    /**
     * Walks the input by index and builds a new list of the same size. An empty input yields an
     * empty list, and a null list throws NullPointerException at size(). The event type decides
     * the text: most types map to a fixed string resource, the door-open types 1002 to 1006 put
     * the event value in front of the text, and unknown types fall back to warm_type_none.
     */
    public static List<MessageData> setMoveListData(Context context, List<DeviceWarnMsg> itemBeen) {
        List<MessageData> moveList = new ArrayList<>();
        for (int i = 0; i < itemBeen.size(); i++) {
            DeviceWarnMsg item = itemBeen.get(i);
            // A fresh object is made per record, so rows share no state. item and itemBeen.get(i)
            // refer to the same record.
            MessageData msgData = new MessageData();

            msgData.setEid(itemBeen.get(i).getEid());
            msgData.setCameraName(itemBeen.get(i).getEvent_time());
            msgData.setImageUrl(itemBeen.get(i).getEvent_file_url());
            msgData.setEvent_id(itemBeen.get(i).getEvent_id());
            msgData.setEvent_date(itemBeen.get(i).getEvent_date());
            msgData.setEvent_time(itemBeen.get(i).getEvent_time());
            // Some fields change names on the way: page_from is stored as the message index and
            // event_value as the call duration, so readers of MessageData find them under those
            // names.
            msgData.setMsg_index(itemBeen.get(i).getPage_from());
            msgData.setBucket_name(itemBeen.get(i).getBucket_name());
            msgData.setEnd_point(itemBeen.get(i).getEnd_point());
            msgData.setFlag(itemBeen.get(i).getFlag());
            // Every record starts at "0"; only the device-call types 300 to 302 below override it.
            msgData.setIsVideoCallStatus("0");
            msgData.setEventType(itemBeen.get(i).getEvent_type());
            msgData.setCall_duration(itemBeen.get(i).getEvent_value());
            msgData.setWarn_record_type(itemBeen.get(i).getWarn_record_type());
            msgData.setAiStatus(itemBeen.get(i).getAiStatus());
            // A type missing from the cases, such as 4, reaches default and shows warm_type_none.
            switch (itemBeen.get(i).getEvent_type()) {
                case 0:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_1));
                    break;
                case 3:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_3));
                    break;
                case 5:
                    //低电量
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_battery_low_tip));
                    break;
                case 7:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_sound));
                    break;
                case 102:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_102));
                    break;
                case 200:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_200));
                    break;
                case 201:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_201));
                    break;
                case 202:
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_someone_is_ringing_tip));
                    break;
                case 203:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_203));
                    break;
                //设备主动呼叫
                case 300:
                    // The three call types share one text and differ only in the status value: 300
                    // gives "1", 301 gives "2" and 302 gives "3".
                    msgData.setIsVideoCallStatus("1");
                    msgData.setMessageAction(context.getResources().getString(R.string.device_call_app));
                    break;
                case 301:
                    msgData.setIsVideoCallStatus("2");
                    msgData.setMessageAction(context.getResources().getString(R.string.device_call_app));
                    break;
                case 302:
                    msgData.setIsVideoCallStatus("3");
                    msgData.setMessageAction(context.getResources().getString(R.string.device_call_app));
                    break;
                //密码开门
                case 1002:
                    // The event value is prepended as is. For example, a value of 2 yields "2"
                    // followed by the password-open text, and 1003 to 1006 follow the same pattern
                    // with their own text.
                    msgData.setMessageAction(item.getEvent_value() + context.getResources().getString(R.string.lock_open_door_by_pwd));
                    break;
                //指纹开门
                case 1003:
                    msgData.setMessageAction(item.getEvent_value() + context.getResources().getString(R.string.lock_open_door_by_finger));
                    break;
                //人脸开门
                case 1004:
                    msgData.setMessageAction(item.getEvent_value() + context.getResources().getString(R.string.lock_open_door_by_face));
                    break;
                //卡片开门
                case 1005:
                    msgData.setMessageAction(item.getEvent_value() + context.getResources().getString(R.string.lock_open_door_by_card));
                    break;
                //手掌开门
                case 1006:
                    msgData.setMessageAction(item.getEvent_value() + context.getResources().getString(R.string.lock_open_door_by_palm));
                    break;
                // Unlike 1002 to 1006, the temporary-password and indoor cases include no event
                // value in their text.
                case 1007:
                    //临时密码开门
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_someone_open_door_by_temp_pwd));
                    break;
                case 1008:
                    //内部开门
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_someone_open_door_by_indoor));
                    break;
                // The failed-unlock types 1010 to 1013 use fixed text and are absent from
                // isNotNeedJumpType, so their rows still lead to a further screen.
                case 1010:
                    //指纹开锁失败
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_open_door_failed_by_finger));
                    break;
                case 1011:
                    //人脸开锁失败
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_open_door_failed_by_face));
                    break;
                case 1012:
                    //卡片开锁失败
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_open_door_failed_by_card));
                    break;
                case 1013:
                    //手掌开锁失败
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_open_door_failed_by_palm));

                    break;
                case 1014:
                    //系统已锁死
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_system_frozen));

                    break;
                // The event value sits between two string parts: the forced-finger warning text,
                // then the value, then the closing text.
                case 1015:
                    //MFinger
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_force_finger_warn_tip) + item.getEvent_value() + context.getResources().getString(R.string.lock_force_finger_warn_tip_1));
                    break;
                case 1016:
                    //门异常
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_forced_entry_alarm));
                    break;
                case 1017:
                    //前门有包裹
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_front_door_package));
                    break;
                case 1018:
                    //有小朋友独自出行
                    msgData.setMessageAction(context.getResources().getString(R.string.lock_child_outdoor));
                    break;

                // Types 105 to 107 are placed after the lock cases; the order of cases in a switch
                // does not affect which one matches.
                case 105:
                    //宠物
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_pet));
                    break;

                case 106:
                    //哭声
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_cry));
                    break;

                case 107:
                    //有车经过
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_vehicle));
                    break;

                default:
                    msgData.setMessageAction(context.getResources().getString(R.string.warm_type_none));
                    break;
            }
            moveList.add(msgData);
        }
        return moveList;
    }

    /**
     * 消息列表中不需要跳转的类型
     */
    public static boolean isNotNeedJumpType(MessageData mesaageData) {
        // Returns true for the door-open types 1002 to 1008, low battery 5 and forced-finger 1015.
        // Every other type returns false, including the failure and alarm types 1010 to 1014 and
        // 1016 to 1018. For example, 1004 gives true and 1011 gives false.
        return mesaageData.getEventType() == 1002
                || mesaageData.getEventType() == 1003
                || mesaageData.getEventType() == 1004
                || mesaageData.getEventType() == 1005
                || mesaageData.getEventType() == 1006
                || mesaageData.getEventType() == 1007
                || mesaageData.getEventType() == 5
                || mesaageData.getEventType() == 1008
                || mesaageData.getEventType() == 1015;
    }
}
