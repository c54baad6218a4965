package com.starbaba.channel;

import com.gardetor.bearbill.AppConfig;

public class ChannelUtils {
    /**
     * Parsed once, when the class loads; a non-numeric code makes class initialization fail.
     */
    public static int channelId = Integer.parseInt(AppConfig.CHANNEL_CODE);

    public static int getChannel() {
        return channelId;
    }
}
