package io.trtc.tuikit.atomicxcore;

public final class R {

    public static final class attr {
        public static final int viewType = 2130969982;

        private attr() {
        }
    }

    public static final class id {
        public static final int playView = 2131362751;
        public static final int pushView = 2131362776;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] LiveCoreView;
        public static final int LiveCoreView_viewType = 0;

        private styleable() {
        }

        static {
            int dimen = 2130969982;
            LiveCoreView = new int[]{dimen};
        }
    }

    private R() {
    }
}
