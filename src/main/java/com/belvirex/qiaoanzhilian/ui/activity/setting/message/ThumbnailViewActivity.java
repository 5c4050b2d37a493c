/*
 * Sets up the viewer, picks the paging wrapper by platform, and shows the first message. After
 * that, the previous and next buttons ask the wrapper, which calls back previousMessage or
 * nextMessage with the message to show, or noPrevious or noNext. show handles both message kinds:
 * MessageData fields are read directly, and anything else is converted to a fastjson object and
 * read by key.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.BelvirexBaseActivity;
import com.bumptech.glide.Glide;
import com.raldatro.lib_common_data.bean.MessageData;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

/**
 * The picture of an event message, with paging to the previous and next message that has one.
 * Extras: "MessageData" (the message shown first), "position" (its index in the list the message
 * screen handed over in MessagePictureBelvirexWrapper / MessagePictureAliWrapper) and
 * "DEVICE_INFO".
 */
public class ThumbnailViewActivity extends BelvirexBaseActivity implements MessagePictureCallback {

    private MessagePictureAdapterInterface mPictures;
    private ImageView mPictureIv;
    private TextView mTimeTv;
    private TextView mTypeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thumbnail_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewDeviceInfo device = (NewDeviceInfo) getIntent().getSerializableExtra("DEVICE_INFO");
        ((TextView) findViewById(R.id.title_tv)).setText(device != null ? device.getNickName() : getString(R.string.message));
        findViewById(R.id.return_back).setOnClickListener(v -> finish());
        mPictureIv = findViewById(R.id.thumbnail_iv);
        mTimeTv = findViewById(R.id.message_time_tv);
        mTypeTv = findViewById(R.id.message_type_tv);
        // Same split as MessagePictureAdapter, made here directly: only an Aliyun device gets the
        // Aliyun wrapper, and a missing device gets the app-server one.
        if (device != null && device.isPlatformAli()) {
            mPictures = new MessagePictureAliWrapper(this, getIntent(), this);
        } else {
            mPictures = new MessagePictureBelvirexWrapper(this, getIntent(), this);
        }
        findViewById(R.id.previous_btn).setOnClickListener(v -> mPictures.previousMessage());
        findViewById(R.id.next_btn).setOnClickListener(v -> mPictures.nextMessage());
        Object first = getIntent().getSerializableExtra("MessageData");
        int position = mPictures.getPosition();
        // When an Aliyun device has no "MessageData" extra, the first message is looked up in the
        // wrapper's static mAliMsgList at the wrapper's position. These checks skip the lookup
        // when the list is absent or the position is out of range.
        if (first == null && device != null && device.isPlatformAli() && MessagePictureAliWrapper.mAliMsgList != null
                && position >= 0 && position < MessagePictureAliWrapper.mAliMsgList.size()) {
            first = MessagePictureAliWrapper.mAliMsgList.get(position);
        }
        // If no first message is found, the screen stays blank until the user pages.
        if (first != null) {
            show(first);
        }
    }

    private void show(Object message) {
        String url;
        String time;
        String type;
        if (message instanceof MessageData) {
            MessageData data = (MessageData) message;
            url = data.getImageUrl();
            // The time falls back to event_time and the label to the plain message text when the
            // preferred field is empty.
            time = TextUtils.isEmpty(data.getMessageTime()) ? data.getEvent_time() : data.getMessageTime();
            type = TextUtils.isEmpty(data.getEvent_type_name()) ? data.getMessage() : data.getEvent_type_name();
        } else {
            // Any other message, e.g. an AliAlarmMessageInfo, is turned into a JSON object from
            // its bean properties. The keys eventPicUrl, eventTime and eventName must therefore
            // match its getter names.
            JSONObject json = (JSONObject) JSON.toJSON(message);
            url = json.getString("eventPicUrl");
            time = json.getString("eventTime");
            type = json.getString("eventName");
        }
        // Null fields are shown as empty text.
        mTimeTv.setText(time == null ? "" : time);
        mTypeTv.setText(type == null ? "" : type);
        // Without a URL a default icon is set, so the previous message's picture never stays on
        // screen.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(mPictureIv);
        } else {
            mPictureIv.setImageResource(R.drawable.icon_message_default);
        }
    }

    /**
     * Both directions only redraw; the wrapper decides which message comes next.
     */
    @Override
    public void previousMessage(Object message) {
        show(message);
    }

    @Override
    public void nextMessage(Object message) {
        show(message);
    }

    @Override
    public void noPrevious() {
        ToastUtil.showShort(R.string.no_previous_message);
    }

    @Override
    public void noNext() {
        ToastUtil.showShort(R.string.no_next_message);
    }
}
