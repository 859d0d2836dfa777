package cn.qqtheme.framework.widget;

/** Part of the small AndroidPicker replacement: only the divider-line settings that callers pass on. */
public class WheelView {
    public static class LineConfig {
        int color;
        int alpha;

        public void setColor(int color) {
            this.color = color;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }
    }
}
