package app.ad.type;

/**
 *
 * 广告短视频子类 0—非短视频，1—图片短视频， 2—视频短视频， 3—中插直播， 4—横幅直播
 *
 */
public enum AdCardType {
    NO_VALUE,
    /**
     * 视频广告
     */
    VIDEO_CELL,
    /**
     *
     * 视频横幅广告
     */
    VIDEO_HEAD,
    /**
     * 直播广告
     */
    LIVE_CELL,
    /**
     * 直播横幅广告
     */
    LIVE_CARD;

    /**
     * Lowercased constant name, e.g. VIDEO_CELL gives "video_cell"; renaming a constant changes
     * this string.
     */
    public String getValue(){
        return name().toLowerCase();
    }
}
