package com.gardalor.wisdommanage.config;

/**
 * Holds constants only. pictureUrl takes its value from AppHttpConfig.BASE_URL.
 */
public class AppConfig {

    /**
     * Rows per page of every paged list.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Server paths of pictures and videos are relative to this address.
     */
    public static final String pictureUrl = AppHttpConfig.BASE_URL;
}
