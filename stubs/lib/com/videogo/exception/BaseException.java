// Stand-in for the EZVIZ SDK's BaseException: a failed call to the EZVIZ service.
package com.videogo.exception;

public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
