package io.bravovia.api.models;

/** A reply of Bravovia's API: its payload under the key data. */
public final class Response<T> {
    private T data;

    public T getData() {
        return data;
    }
}
