package app.ad.type;

/**
 * 广告互动类型
 */
public enum InteractionType {
    /**
     * 点击
     */
    CLICK,
    /**
     * 划屏
     */
    DRAW
}
