package app.share;

/**
 * Share settings set at start-up: fieldSelector holds the Douyin client key (a String target)
 * once AdSdkInitializer has applied it.
 */
public class ShareSettings {
    public static FieldSelector fieldSelector;
}
