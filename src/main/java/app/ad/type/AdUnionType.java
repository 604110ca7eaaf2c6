package app.ad.type;

/**
 *广告联盟 0—非广告联盟，1—激励，2—插屏， 3—信息流，4—沉浸；
 *
 */
public enum AdUnionType {
    NO_VALUE,
    /**
     * 激励
     */
    AD_UNION_EXCITATION,
    /**
     * 插屏，
     */
    AD_UNION_INSERT,
    /**
     * 信息流
     */
    AD_UNION_FEED,
    /**
     * 沉浸
     */
    AD_UNION_DRAW;

    /**
     * Lowercased constant name, e.g. AD_UNION_FEED gives "ad_union_feed"; renaming a constant
     * changes this string.
     */
    public String getValue(){
        return name().toLowerCase();
    }
}
