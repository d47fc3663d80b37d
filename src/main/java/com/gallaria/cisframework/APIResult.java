package com.gallaria.cisframework;

/**
 * The outcome handed to a CIS callback: data on success; an error, and possibly data, on failure.
 */
public class APIResult<T> {
    private final APIError error;
    private final T data;

    private APIResult(APIError error, T data) {
        this.error = error;
        this.data = data;
    }

    public static <T> APIResult<T> Success(T data) {
        return new APIResult<>(null, data);
    }

    public static <T> APIResult<T> Error(APIError error) {
        return new APIResult<>(error, null);
    }

    public static <T> APIResult<T> Error(APIError error, T data) {
        return new APIResult<>(error, data);
    }

    /**
     * Null on success.
     */
    public APIError getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
