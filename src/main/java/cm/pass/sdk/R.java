package cm.pass.sdk;

/**
 * 资源文件
 */
public final class R {

    private R() {
    }

    public static final class anim {
        public static final int umcsdk_anim_loading = 2130772122;

        private anim() {
        }
    }

    public static final class drawable {
        /**
         * 选中状态图片
         */
        public static final int umcsdk_check_image = 2131233533;
        /**
         * 弹窗loading
         */
        public static final int umcsdk_dialog_loading = 2131233534;
        /**
         * loading
         */
        public static final int umcsdk_loading = 2131233535;
        /**
         * 登录按钮背景
         */
        public static final int umcsdk_login_btn_bg = 2131233536;
        /**
         * 登录按钮可用
         */
        public static final int umcsdk_login_btn_normal = 2131233537;
        /**
         * 登录按钮按下
         */
        public static final int umcsdk_login_btn_press = 2131233538;
        /**
         * 登录按钮不可用
         */
        public static final int umcsdk_login_btn_unable = 2131233539;

        /**
         * 返回按钮背景图片
         */
        public static final int umcsdk_return_bg = 2131233540;
        /**
         * 未选中状态图片
         */
        public static final int umcsdk_uncheck_image = 2131233541;

        private drawable() {
        }
    }
}
