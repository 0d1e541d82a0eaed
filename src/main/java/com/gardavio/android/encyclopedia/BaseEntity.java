package com.gardavio.android.encyclopedia;

import lombok.Data;

/**
 * Wrapper of every server answer: {success, message, code, result, timestamp}. A refused request
 * comes back as HTTP 200 with success false and the reason in message.
 */
@Data
public class BaseEntity<T> {
    public boolean success;
    public String message;
    public int code;
    public T result;
    public long timestamp;
}
