/*
 * Binds the return_back view's click to MessageActivity.onClickBack through a debouncing listener.
 * The one-argument constructor searches the window's decor view. unbind removes the listener,
 * drops both references and may run only once.
 */
package com.belvirex.qiaoanzhilian.ui.activity.setting.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvirex.qiaoanzhilian.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View returnBackView;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout has no return_back view.
        view = Utils.findRequiredView(source, R.id.return_back, "method 'onClickBack'");
        returnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        returnBackView.setOnClickListener(null);
        returnBackView = null;
    }
}
