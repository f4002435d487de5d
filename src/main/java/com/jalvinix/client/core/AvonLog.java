package com.jalvinix.client.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared logger. */
public final class AvonLog {
    public static final Logger LOG = LoggerFactory.getLogger("avon");

    private AvonLog() {}

    public static void warn(String msg, Throwable t) {
        LOG.warn(msg, t);
    }
}
