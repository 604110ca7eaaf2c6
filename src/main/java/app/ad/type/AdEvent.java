/*
 * Plain data holder for one ad interaction event, combining a timestamp, tag, detail-page value,
 * ad union, card subtype, interaction kind and dwell time; every field is public and mutable after
 * construction.
 */
package app.ad.type;

public class AdEvent {

    /**
     * 事件上传时间
     */
    public long timestamp;

    /**
     *
     * 广告属性扩展标签
     *
     */
    public String tag;

    /**
     *广告详情页网址
     */
    public String value;

    /**
     *
     * 广告联盟见枚举{@link AdUnionType}}
     *
     */
    public AdUnionType unionType;

    /**
     * 广告短视频子类 0—非短视频，1—图片短视频， 2—视频短视频， 3—中插直播， 4—横幅直播
     * {@link AdCardType}
     */
    public AdCardType cardType;

    /**
     *广告互动类型 1—点击，2—划屏
     * {@link InteractionType}
     */
    public InteractionType interaction;



    /**
     *
     * 广告页驻留时间，单位毫秒
     *
     */
    public long duration;

    /**
     * Copies each argument into the field of the same name without checks, so null enum values,
     * empty strings or negative timestamps and durations are kept exactly as passed.
     */
    public AdEvent(long timestamp, String tag, String value, AdUnionType unionType, AdCardType cardType, InteractionType interaction, long duration) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.value = value;
        this.unionType = unionType;
        this.cardType = cardType;
        this.interaction = interaction;
        this.duration = duration;
    }
}
